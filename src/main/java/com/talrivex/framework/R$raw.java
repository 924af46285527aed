/*
 * A single compile-time int constant, beep, is copied into each class that reads it.
 */
package com.talrivex.framework;

public final class R$raw {
    public static final int beep = 2131165184;
}
