/*
 * Holds five boolean resource IDs under the 0x7f0b prefix, numbered 0x0000 to 0x0004; the stored
 * int is the ID, not the boolean value.
 */
package com.talrivex.res.maintain;

public final class R$bool {
    public static final int default_circle_indicator_centered = 0x7f0b0000;
    public static final int default_circle_indicator_snap = 0x7f0b0001;
    public static final int default_line_indicator_centered = 0x7f0b0002;
    public static final int default_title_indicator_selected_bold = 0x7f0b0003;
    public static final int default_underline_indicator_fades = 0x7f0b0004;
}
