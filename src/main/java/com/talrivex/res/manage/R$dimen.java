/*
 * Binds each named dimension to a fixed int id held as a compile-time constant; the twenty-four
 * values cover 2131230720 to 2131230743, each used once. Names are sorted, but the three padding_
 * names hold the lowest values, 2131230720 to 2131230722, although they are listed near the end.
 */
package com.talrivex.res.manage;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131230723;
    public static final int activity_vertical_margin = 2131230724;
    public static final int defMapTitleTextSize = 2131230725;
    public static final int defTextSize = 2131230726;
    public static final int defaultTextSize = 2131230727;
    /**
     * The thirteen default_ indicator dimensions take 2131230728 to 2131230740 in listing order,
     * right after defaultTextSize at 2131230727.
     */
    public static final int default_circle_indicator_radius = 2131230728;
    public static final int default_circle_indicator_stroke_width = 2131230729;
    public static final int default_line_indicator_gap_width = 2131230730;
    public static final int default_line_indicator_line_width = 2131230731;
    public static final int default_line_indicator_stroke_width = 2131230732;
    public static final int default_title_indicator_clip_padding = 2131230733;
    public static final int default_title_indicator_footer_indicator_height = 2131230734;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131230735;
    public static final int default_title_indicator_footer_line_height = 2131230736;
    public static final int default_title_indicator_footer_padding = 2131230737;
    public static final int default_title_indicator_text_size = 2131230738;
    public static final int default_title_indicator_title_padding = 2131230739;
    public static final int default_title_indicator_top_padding = 2131230740;
    public static final int padding_large = 2131230720;
    public static final int padding_medium = 2131230721;
    public static final int padding_small = 2131230722;
    /**
     * shadow_width and the two slidingmenu_ names take the top values, 2131230741 to 2131230743.
     */
    public static final int shadow_width = 2131230741;
    public static final int slidingmenu_bewidth = 2131230742;
    public static final int slidingmenu_offset = 2131230743;
}
