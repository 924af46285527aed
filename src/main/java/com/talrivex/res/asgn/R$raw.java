/*
 * Holds two int constants, beep and config, with consecutive values.
 */
package com.talrivex.res.asgn;

public final class R$raw {
    public static final int beep = 2131165184;
    public static final int config = 2131165185;
}
