/*
 * Binds each named color to a fixed int id held as a compile-time constant. Names are sorted, but
 * values are not: most run from background at 2131492864 to white at 2131492937.
 * bottom_textcolor_selector, menu_text_color, vpi__dark_theme and vpi__light_theme take 2131492938
 * to 2131492941, above white, even though they are listed among the others. To find what follows a
 * given value, sort by number rather than reading down the list.
 */
package com.talrivex.res.manage;

public final class R$color {
    public static final int background = 2131492864;
    public static final int black = 2131492865;
    public static final int black_50 = 2131492866;
    public static final int black_80 = 2131492867;
    public static final int blue = 2131492868;
    /**
     * bottom_textcolor_selector holds 2131492938, one above white, so it breaks the otherwise
     * rising sequence between blue at 2131492868 and circleColor1 at 2131492869.
     */
    public static final int bottom_textcolor_selector = 2131492938;
    /**
     * circleColor1 to circleColor4 and circleFragmentBg hold the consecutive values 2131492869 to
     * 2131492873.
     */
    public static final int circleColor1 = 2131492869;
    public static final int circleColor2 = 2131492870;
    public static final int circleColor3 = 2131492871;
    public static final int circleColor4 = 2131492872;
    public static final int circleFragmentBg = 2131492873;
    public static final int default_background = 2131492874;
    public static final int default_btn_bg_color = 2131492875;
    /**
     * The eleven default_ names run without a break from 2131492874 to 2131492884 in listing
     * order.
     */
    public static final int default_circle_indicator_fill_color = 2131492876;
    public static final int default_circle_indicator_page_color = 2131492877;
    public static final int default_circle_indicator_stroke_color = 2131492878;
    public static final int default_line_indicator_selected_color = 2131492879;
    public static final int default_line_indicator_unselected_color = 2131492880;
    public static final int default_title_indicator_footer_color = 2131492881;
    public static final int default_title_indicator_selected_color = 2131492882;
    public static final int default_title_indicator_text_color = 2131492883;
    public static final int default_underline_indicator_selected_color = 2131492884;
    public static final int dialog_cancle_color = 2131492885;
    public static final int dialog_list_line_color = 2131492886;
    public static final int dialog_title_color = 2131492887;
    public static final int focusTextColor = 2131492888;
    public static final int footerColor = 2131492889;
    public static final int fujin = 2131492890;
    public static final int gray = 2131492891;
    public static final int gray1 = 2131492892;
    public static final int green = 2131492893;
    public static final int inner_round_default_color = 2131492894;
    public static final int label_color = 2131492895;
    public static final int lawnGreen = 2131492896;
    public static final int lightBlack = 2131492897;
    public static final int line = 2131492898;
    public static final int line1 = 2131492899;
    public static final int line2 = 2131492900;
    public static final int list_item_color = 2131492901;
    public static final int login_text_line_color = 2131492902;
    /**
     * menu_text_color holds 2131492939, so its neighbours by value are bottom_textcolor_selector
     * and vpi__dark_theme, not the names listed around it.
     */
    public static final int menu_text_color = 2131492939;
    public static final int no_color = 2131492904;
    public static final int normalTextColor = 2131492905;
    public static final int num_text_default_color = 2131492906;
    public static final int orange = 2131492907;
    public static final int outer_round_default_color = 2131492908;
    public static final int pink = 2131492909;
    public static final int possible_result_points = 2131492910;
    public static final int process_query_background = 2131492911;
    public static final int red = 2131492912;
    public static final int remark_text_default_color = 2131492913;
    public static final int result_view = 2131492914;
    /**
     * text1, text2 and text3 take 2131492915 to 2131492917, and textBlack follows at 2131492918.
     */
    public static final int text1 = 2131492915;
    public static final int text2 = 2131492916;
    public static final int text3 = 2131492917;
    public static final int textBlack = 2131492918;
    public static final int titleColor = 2131492919;
    public static final int title_line_color = 2131492920;
    public static final int title_right_color = 2131492921;
    public static final int title_right_text_color = 2131492922;
    public static final int transparent = 2131492923;
    public static final int transparent_text = 2131492924;
    public static final int tuijian = 2131492925;
    public static final int value_color = 2131492926;
    public static final int viewfinder_laser = 2131492927;
    public static final int viewfinder_mask = 2131492928;
    /**
     * The eight vpi__ holo names run from 2131492929 to 2131492936; vpi__dark_theme and
     * vpi__light_theme, though listed right after them, sit beyond white at 2131492940 and
     * 2131492941.
     */
    public static final int vpi__background_holo_dark = 2131492929;
    public static final int vpi__background_holo_light = 2131492930;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131492931;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131492932;
    public static final int vpi__bright_foreground_holo_dark = 2131492933;
    public static final int vpi__bright_foreground_holo_light = 2131492934;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131492935;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131492936;
    public static final int vpi__dark_theme = 2131492940;
    public static final int vpi__light_theme = 2131492941;
    /**
     * white at 2131492937 closes the main run; only bottom_textcolor_selector, menu_text_color and
     * the two vpi__ theme names hold higher values.
     */
    public static final int white = 2131492937;
}
