/*
 * Names two raw resource identifiers, beep and config, as int constants.
 */
package com.talrivex.res.gismap;

public final class R$raw {
    public static final int beep = 0x7f070000;
    public static final int config = 0x7f070001;
}
