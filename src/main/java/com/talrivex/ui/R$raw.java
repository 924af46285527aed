/*
 * Raw resource ids for beep and config, held as compile-time constants.
 */
package com.talrivex.ui;

public final class R$raw {
    public static final int beep = 2131165184;
    public static final int config = 2131165185;
}
