/*
 * Declares two compile-time int constants, 2131165184 and 2131165185, that match no value in the
 * other four classes.
 */
package com.talrivex.res.maintain;

public final class R$raw {
    public static final int beep = 2131165184;
    public static final int config = 2131165185;
}
