/*
 * Each method returns true only when it handled the key, so handlers can be chained.
 */
package com.talrivex.ui.layout;

public interface PropertyHandler {
    boolean setProperty(String key, Object value);

    boolean setEvent(String key, String method);
}
