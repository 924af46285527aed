/*
 * Holds the two raw resource IDs, beep and config, as compile-time int constants.
 */
package com.talrivex.res.locationcollect;

public final class R$raw {
    public static final int beep = 0x7f070000;
    public static final int config = 0x7f070001;
}
