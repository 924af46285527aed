package com.talrivex.res.businesshall;

public final class R$raw {
    /**
     * 2131165184 is 0x7F070000, entry 0 of type 0x07.
     */
    public static final int beep = 2131165184;
    public static final int config = 2131165185;
}
