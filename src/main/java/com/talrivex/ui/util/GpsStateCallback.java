/*
 * Callback that is told when GPS is switched on or off.
 */
package com.talrivex.ui.util;

public interface GpsStateCallback {
    public void onGpsStateChanged(boolean enabled);
}
