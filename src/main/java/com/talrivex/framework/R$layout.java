/*
 * Maps layout names to fixed int identifiers held in public static final fields, which Java
 * inlines into each reading class at compile time, so a changed value needs those readers rebuilt.
 * The values rise with declaration order here but skip numbers, so no entry can be found by adding
 * an offset to another.
 */
package com.talrivex.framework;

public final class R$layout {
    /**
     * ac_image_grid and ac_image_pager hold the two lowest values, 2130968576 and 2130968577, but
     * the next entry jumps to 2130968580.
     */
    public static final int ac_image_grid = 2130968576;
    public static final int ac_image_pager = 2130968577;
    public static final int activity_about = 2130968580;
    public static final int activity_about_item = 2130968581;
    public static final int activity_calendar_view = 2130968587;
    public static final int activity_feedback = 2130968597;
    public static final int activity_main = 2130968603;
    public static final int activity_preview = 2130968604;
    public static final int activity_set_up = 2130968609;
    public static final int activity_test = 2130968613;
    public static final int activity_test_ormlite = 2130968614;
    public static final int base_action_bar_activity = 2130968677;
    public static final int capture = 2130968690;
    public static final int custom_dialog_list_item = 2130968723;
    public static final int custom_dialog_view = 2130968724;
    public static final int detail_bottom_menu_fragment = 2130968730;
    /**
     * R$id also declares edit_label_text, label_text, slidingmenumain and mos_guide_page_1 to
     * mos_guide_page_4 with different numbers, and R$menu declares activity_main, so the class
     * prefix picks the value.
     */
    public static final int edit_label_text = 2130968785;
    public static final int edit_label_text_layout = 2130968786;
    public static final int foot_view_loading = 2130968798;
    public static final int fragment_bottom_menu = 2130968800;
    public static final int fragment_item = 2130968803;
    public static final int fragment_personal = 2130968804;
    public static final int fragment_settings = 2130968809;
    public static final int func_nav_activity = 2130968816;
    public static final int func_nav_item = 2130968818;
    public static final int home_activity = 2130968823;
    public static final int include_title = 2130968827;
    public static final int item_grid_image = 2130968860;
    public static final int item_pager_image = 2130968861;
    public static final int label_text = 2130968885;
    public static final int label_text_layout = 2130968886;
    public static final int letter_side_bar = 2130968891;
    public static final int list_more_activity = 2130968901;
    public static final int list_more_item = 2130968902;
    public static final int load_more = 2130968904;
    public static final int login_activity = 2130968908;
    public static final int main_login_activity = 2130968910;
    public static final int menu_img = 2130968917;
    public static final int mos_guide_activity = 2130968926;
    public static final int mos_guide_page_1 = 2130968927;
    public static final int mos_guide_page_2 = 2130968928;
    public static final int mos_guide_page_3 = 2130968929;
    public static final int mos_guide_page_4 = 2130968930;
    public static final int progress_dialog = 2130968971;
    public static final int pull_to_refresh_header = 2130968978;
    public static final int refresh_head = 2130968986;
    public static final int select_item = 2130969022;
    public static final int select_item_layout = 2130969023;
    public static final int select_take_photo_dialog = 2130969024;
    public static final int slidingmenumain = 2130969032;
    public static final int softupdate_progress = 2130969037;
    public static final int tab_view_activity = 2130969049;
    public static final int tab_view_main_view = 2130969050;
    public static final int test_login_activity = 2130969060;
    public static final int title = 2130969063;
    public static final int view_pager_activity = 2130969077;
    /**
     * welcome_activity holds the highest value here, 2130969079. The whole range 2130968576 to
     * 2130969079 lies below every value in R$id, R$integer, R$menu, R$raw, R$string and R$style,
     * so no value from this class equals one from them.
     */
    public static final int welcome_activity = 2130969079;
}
