/*
 * Gives int ids to 24 resources under the dimen type, filling 0x7f080000 to 0x7f080017 with no
 * gaps. Apart from one group, the values rise in the same alphabetical order as the names, so the
 * first and last lines hold 0x7f080003 and 0x7f080017.
 */
package com.talrivex.res.locationcollect;

public final class R$dimen {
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
	/**
	 * padding_large, padding_medium and padding_small hold the three lowest ids, 0x7f080000 to
	 * 0x7f080002, even though they are listed near the end. The rest of the class therefore starts
	 * at activity_horizontal_margin with 0x7f080003.
	 */
	public static final int padding_large = 0x7f080000;
	public static final int padding_medium = 0x7f080001;
	public static final int padding_small = 0x7f080002;
	public static final int shadow_width = 0x7f080015;
	public static final int slidingmenu_bewidth = 0x7f080016;
	public static final int slidingmenu_offset = 0x7f080017;
}
