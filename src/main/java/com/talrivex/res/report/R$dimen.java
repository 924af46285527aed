/*
 * Holds integer IDs for dimension resources; code passes one to a resource lookup to get a size in
 * pixels for the current screen density. Values use the 0x7f08 prefix, and the low 16 bits are the
 * entry index.
 */
package com.talrivex.res.report;

public final class R$dimen {
    /**
     * Indices are not in name order: activity_horizontal_margin is 0x0003, while the padding_
     * entries below hold 0x0000 to 0x0002.
     */
    public static final int activity_horizontal_margin = 0x7f080003;
    public static final int activity_vertical_margin = 0x7f080004;
    public static final int defMapTitleTextSize = 0x7f080005;
    public static final int defTextSize = 0x7f080006;
    public static final int defaultTextSize = 0x7f080007;
    public static final int default_circle_indicator_radius = 0x7f080008;
    public static final int default_circle_indicator_stroke_width = 0x7f080009;
    public static final int default_line_indicator_gap_width = 0x7f08000a;
    public static final int default_line_indicator_line_width = 0x7f08000b;
    public static final int default_line_indicator_stroke_width = 0x7f08000c;
    public static final int default_title_indicator_clip_padding = 0x7f08000d;
    public static final int default_title_indicator_footer_indicator_height = 0x7f08000e;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f08000f;
    public static final int default_title_indicator_footer_line_height = 0x7f080010;
    public static final int default_title_indicator_footer_padding = 0x7f080011;
    public static final int default_title_indicator_text_size = 0x7f080012;
    public static final int default_title_indicator_title_padding = 0x7f080013;
    public static final int default_title_indicator_top_padding = 0x7f080014;
    public static final int padding_large = 0x7f080000;
    public static final int padding_medium = 0x7f080001;
    public static final int padding_small = 0x7f080002;
    /**
     * shadow_width at 0x0015 and the slidingmenu entries at 0x0016 and 0x0017 are the highest
     * indices here, following the indicator defaults at 0x0008 to 0x0014.
     */
    public static final int shadow_width = 0x7f080015;
    public static final int slidingmenu_bewidth = 0x7f080016;
    public static final int slidingmenu_offset = 0x7f080017;
}
