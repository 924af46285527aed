/*
 * Holds Android integer resource ids under type byte 0x0e; the five default_* entries take indices
 * 0 to 4 in name order, starting at 2131623936.
 */
package com.talrivex.res.gismap;

public final class R$integer {
    public static final int default_circle_indicator_orientation=0x7f0e0000;
    public static final int default_title_indicator_footer_indicator_style=0x7f0e0001;
    public static final int default_title_indicator_line_position=0x7f0e0002;
    public static final int default_underline_indicator_fade_delay=0x7f0e0003;
    public static final int default_underline_indicator_fade_length=0x7f0e0004;
}
