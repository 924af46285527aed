/*
 * Maps each color resource name to an int ID with the 0x7f0c prefix; the stored number identifies
 * a color and is not itself a color value. The 77 constants use entry numbers 0x0000 to 0x004d,
 * and 0x0027 does not appear between login_text_line_color (0x0026) and no_color (0x0028).
 */
package com.talrivex.res.maintain;

public final class R$color {
    /**
     * background at 0x0000 starts the first run; entry numbers 0x0000 to 0x0049 follow the
     * alphabetical order of the names, except on the four lines that hold 0x004a and above.
     */
    public static final int background = 0x7f0c0000;
    public static final int black = 0x7f0c0001;
    public static final int black_50 = 0x7f0c0002;
    public static final int black_80 = 0x7f0c0003;
    public static final int blue = 0x7f0c0004;
    /**
     * bottom_textcolor_selector holds 0x004a, above white at 0x0049, and belongs to a second
     * alphabetical run from 0x004a to 0x004d.
     */
    public static final int bottom_textcolor_selector = 0x7f0c004a;
    public static final int circleColor1 = 0x7f0c0005;
    public static final int circleColor2 = 0x7f0c0006;
    public static final int circleColor3 = 0x7f0c0007;
    public static final int circleColor4 = 0x7f0c0008;
    public static final int circleFragmentBg = 0x7f0c0009;
    public static final int default_background = 0x7f0c000a;
    public static final int default_btn_bg_color = 0x7f0c000b;
    public static final int default_circle_indicator_fill_color = 0x7f0c000c;
    public static final int default_circle_indicator_page_color = 0x7f0c000d;
    public static final int default_circle_indicator_stroke_color = 0x7f0c000e;
    public static final int default_line_indicator_selected_color = 0x7f0c000f;
    public static final int default_line_indicator_unselected_color = 0x7f0c0010;
    public static final int default_title_indicator_footer_color = 0x7f0c0011;
    public static final int default_title_indicator_selected_color = 0x7f0c0012;
    public static final int default_title_indicator_text_color = 0x7f0c0013;
    public static final int default_underline_indicator_selected_color = 0x7f0c0014;
    public static final int dialog_cancle_color = 0x7f0c0015;
    public static final int dialog_list_line_color = 0x7f0c0016;
    public static final int dialog_title_color = 0x7f0c0017;
    public static final int focusTextColor = 0x7f0c0018;
    public static final int footerColor = 0x7f0c0019;
    public static final int fujin = 0x7f0c001a;
    public static final int gray = 0x7f0c001b;
    public static final int gray1 = 0x7f0c001c;
    public static final int green = 0x7f0c001d;
    public static final int inner_round_default_color = 0x7f0c001e;
    public static final int label_color = 0x7f0c001f;
    public static final int lawnGreen = 0x7f0c0020;
    public static final int lightBlack = 0x7f0c0021;
    public static final int line = 0x7f0c0022;
    public static final int line1 = 0x7f0c0023;
    public static final int line2 = 0x7f0c0024;
    public static final int list_item_color = 0x7f0c0025;
    public static final int login_text_line_color = 0x7f0c0026;
    /**
     * menu_text_color (0x004b) is in that second run, while its alphabetical neighbours no_color
     * and normalTextColor hold 0x0028 and 0x0029.
     */
    public static final int menu_text_color = 0x7f0c004b;
    public static final int no_color = 0x7f0c0028;
    public static final int normalTextColor = 0x7f0c0029;
    public static final int num_text_default_color = 0x7f0c002a;
    public static final int orange = 0x7f0c002b;
    public static final int outer_round_default_color = 0x7f0c002c;
    public static final int pink = 0x7f0c002d;
    public static final int possible_result_points = 0x7f0c002e;
    public static final int process_query_background = 0x7f0c002f;
    public static final int red = 0x7f0c0030;
    public static final int remark_text_default_color = 0x7f0c0031;
    public static final int result_view = 0x7f0c0032;
    public static final int text1 = 0x7f0c0033;
    public static final int text2 = 0x7f0c0034;
    public static final int text3 = 0x7f0c0035;
    public static final int textBlack = 0x7f0c0036;
    public static final int titleColor = 0x7f0c0037;
    public static final int title_line_color = 0x7f0c0038;
    public static final int title_right_color = 0x7f0c0039;
    public static final int title_right_text_color = 0x7f0c003a;
    public static final int transparent = 0x7f0c003b;
    public static final int transparent_text = 0x7f0c003c;
    public static final int tuijian = 0x7f0c003d;
    public static final int value_color = 0x7f0c003e;
    public static final int viewfinder_laser = 0x7f0c003f;
    public static final int viewfinder_mask = 0x7f0c0040;
    /**
     * The eight vpi__ holo entries take 0x0041 to 0x0048 in listed order, but vpi__dark_theme and
     * vpi__light_theme jump to 0x004c and 0x004d.
     */
    public static final int vpi__background_holo_dark = 0x7f0c0041;
    public static final int vpi__background_holo_light = 0x7f0c0042;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0c0043;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0c0044;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0c0045;
    public static final int vpi__bright_foreground_holo_light = 0x7f0c0046;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0c0047;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0c0048;
    public static final int vpi__dark_theme = 0x7f0c004c;
    public static final int vpi__light_theme = 0x7f0c004d;
    /**
     * white at 0x0049 closes the first run, so the last listed line does not hold the highest ID;
     * the highest is vpi__light_theme at 0x004d.
     */
    public static final int white = 0x7f0c0049;
}
