/*
 * Maps each listed name to a fixed int identifier through public static final fields with literal
 * values, so there is no state, method or call order to respect. Each field is a compile-time
 * constant, so Java copies its number into every class that reads it when that class is compiled,
 * and a changed value here reaches those readers only after they are rebuilt. Declaration order
 * and value order differ, so code should reach these numbers by name and not by position or by
 * arithmetic between them.
 */
package com.talrivex.framework;

public final class R$id {
    /**
     * FILL opens the listing at 2131558417. Together with STROKE, left, right, fullscreen, margin,
     * none, triangle, underline, bottom, top, loginRoot, title1, gridview, wo_detail_layout1 and
     * pager, it fills the unbroken run 2131558417 to 2131558432, although these names are spread
     * from the first declaration to the last.
     */
    public static final int FILL = 2131558417;
    public static final int ScrollView = 2131558580;
    public static final int ScrollView01 = 2131558606;
    public static final int STROKE = 2131558418;
    public static final int about_txt = 2131558444;
    /**
     * action_settings at 2131559826 and menu_settings at 2131559825 are the two highest values
     * here. R$string also declares action_settings, menu_settings, loading, take_photo,
     * photo_album, upload_img_title and colon, each with its own number, so the class prefix
     * written in front of the name decides which value is used.
     */
    public static final int action_settings = 2131559826;
    public static final int arrow = 2131559484;
    /**
     * auto_focus holds 2131558400, the lowest value in this class. It and decode, decode_failed,
     * decode_succeeded, encode_failed, encode_succeeded, launch_product_query, quit,
     * restart_preview, return_scan_result, both search_book_contents entries and selected_view
     * fill the run 2131558400 to 2131558412.
     */
    public static final int auto_focus = 2131558400;
    public static final int background = 2131559638;
    public static final int bottom = 2131558426;
    public static final int btn_exit = 2131559105;
    public static final int btn_exit_mos = 2131558592;
    public static final int btn_feedback_submit = 2131558536;
    /**
     * layout_calendar, calendarCenter, calendarLeft, calendarRight and calendar take 2131558463 to
     * 2131558467 in that order, which is not their order here.
     */
    public static final int calendar = 2131558467;
    public static final int calendarCenter = 2131558464;
    public static final int calendarLeft = 2131558465;
    public static final int calendarRight = 2131558466;
    public static final int cancel = 2131558728;
    public static final int cancle_btn = 2131558723;
    public static final int check_version_txt = 2131558590;
    public static final int colon = 2131559026;
    public static final int content = 2131558459;
    public static final int cursor = 2131558620;
    public static final int decode = 2131558401;
    public static final int decode_failed = 2131558402;
    public static final int decode_succeeded = 2131558403;
    public static final int delete_third = 2131558617;
    public static final int describe_text = 2131558561;
    public static final int detail_main_layout = 2131559713;
    public static final int detail_title_layout = 2131559714;
    public static final int dialog_title_text = 2131558724;
    public static final int edit_img = 2131559029;
    public static final int edit_label_text = 2131559028;
    /**
     * eidt1 to eidt6 hold 2131558607 to 2131558612, one apart. save_all, query_all, query_third,
     * update_third and delete_third continue the run at 2131558613 to 2131558617, so code that
     * computes one of these from another depends on that spacing.
     */
    public static final int eidt1 = 2131558607;
    public static final int eidt2 = 2131558608;
    public static final int eidt3 = 2131558609;
    public static final int eidt4 = 2131558610;
    public static final int eidt5 = 2131558611;
    public static final int eidt6 = 2131558612;
    public static final int empty_view = 2131559067;
    public static final int encode_failed = 2131558404;
    public static final int encode_succeeded = 2131558405;
    public static final int et_feedback_contact = 2131558535;
    public static final int et_feedback_content = 2131558534;
    public static final int feed_back_detail_txt = 2131558588;
    public static final int feed_back_txt = 2131558587;
    public static final int foot_view_progressbar = 2131559068;
    public static final int foot_view_text = 2131559069;
    public static final int fullscreen = 2131558421;
    public static final int func_nav_page1_row_1st = 2131559122;
    public static final int func_nav_page1_row_Right_tips = 2131559126;
    public static final int func_nav_page1_row_left_img = 2131559123;
    public static final int func_nav_page1_row_left_tips = 2131559124;
    public static final int func_nav_page1_row_right_img = 2131559125;
    public static final int func_nav_view_page_switcher = 2131559115;
    public static final int func_nav_view_pager = 2131559114;
    public static final int gridview = 2131558430;
    public static final int guide_experience_btn = 2131559360;
    public static final int head_arrowImageView = 2131559489;
    public static final int head_contentLayout = 2131559488;
    public static final int head_lastUpdatedTextView = 2131559492;
    public static final int head_progressBar = 2131559490;
    public static final int head_tipsTextView = 2131559491;
    public static final int head_view = 2131559516;
    public static final int hint = 2131559639;
    public static final int icon = 2131559377;
    public static final int image = 2131558909;
    public static final int imageDesc = 2131559192;
    public static final int indicator = 2131559777;
    public static final int item = 2131558605;
    public static final int item_content = 2131559248;
    public static final int iv_personal_img = 2131559078;
    public static final int label = 2131559025;
    public static final int label_text = 2131559220;
    public static final int launch_product_query = 2131558406;
    public static final int layout = 2131558437;
    public static final int layout_calendar = 2131558463;
    public static final int left = 2131558419;
    public static final int left_more = 2131559715;
    public static final int linearLayout1 = 2131558581;
    public static final int listview = 2131558881;
    public static final int ll = 2131558602;
    public static final int loading = 2131559193;
    public static final int loading_icon = 2131559253;
    public static final int loadmore_view = 2131559251;
    public static final int loadstate_iv = 2131559255;
    public static final int loadstate_tv = 2131559254;
    /**
     * The login entries fall into two separate ranges. login_edit_username, login_edit_password
     * and login_btn_login sit at 2131558556 to 2131558558, while login_useless_layout through
     * login_auto_login sit at 2131559257 to 2131559261.
     */
    public static final int login_auto_login = 2131559261;
    public static final int login_btn_login = 2131558558;
    public static final int login_edit_password = 2131558557;
    public static final int login_edit_username = 2131558556;
    public static final int login_useless_layout = 2131559257;
    public static final int login_relative_layout1 = 2131559258;
    public static final int login_relative_layout2 = 2131559259;
    public static final int login_remember_password = 2131559260;
    public static final int loginRoot = 2131558428;
    public static final int loginname = 2131558603;
    public static final int loginname1 = 2131558604;
    public static final int lover = 2131559712;
    public static final int lt_personal_login_name = 2131559083;
    public static final int lt_personal_mailbox = 2131559082;
    public static final int lt_personal_name = 2131559080;
    public static final int lt_personal_org_name = 2131559084;
    public static final int lt_personal_telnbr = 2131559081;
    public static final int margin = 2131558422;
    public static final int menu_code = 2131559330;
    public static final int menu_imgview = 2131559328;
    public static final int menu_settings = 2131559825;
    public static final int menu_text = 2131559329;
    /**
     * mos_guide_view_pager is 2131559354, and mos_guide_page_1 to mos_guide_page_4 follow at
     * 2131559355 to 2131559358. R$layout declares the same four page names at 2130968927 to
     * 2130968930, and both sets are plain int, so the compiler cannot catch a mix-up between them.
     */
    public static final int mos_guide_page_1 = 2131559355;
    public static final int mos_guide_page_2 = 2131559356;
    public static final int mos_guide_page_3 = 2131559357;
    public static final int mos_guide_page_4 = 2131559358;
    public static final int mos_guide_page_4_root = 2131559359;
    public static final int mos_guide_view_pager = 2131559354;
    public static final int name = 2131558832;
    public static final int none = 2131558423;
    public static final int open_light = 2131558736;
    public static final int pager = 2131558432;
    public static final int password_txt = 2131559266;
    public static final int photo_album = 2131559642;
    public static final int preview_view = 2131558734;
    public static final int pull_icon = 2131559517;
    public static final int pullup_icon = 2131559252;
    public static final int query_all = 2131558614;
    public static final int query_third = 2131558615;
    public static final int quit = 2131558407;
    public static final int refreshing_icon = 2131559518;
    public static final int restart_preview = 2131558408;
    public static final int result_text = 2131558559;
    public static final int return_scan_result = 2131558409;
    public static final int right = 2131558420;
    public static final int right_more = 2131559716;
    public static final int row = 2131559024;
    public static final int save_all = 2131558613;
    public static final int scanhandle = 2131559072;
    public static final int search_book_contents_failed = 2131558410;
    public static final int search_book_contents_succeeded = 2131558411;
    public static final int select_settings_about_me = 2131559104;
    public static final int select_settings_change_user = 2131559098;
    public static final int select_settings_check_version = 2131559103;
    public static final int select_settings_feedback = 2131559102;
    public static final int selected_view = 2131558412;
    public static final int send_to_btn = 2131558562;
    /**
     * ScrollView at 2131558580 and btn_exit_mos at 2131558592 bound one unbroken run.
     * linearLayout1, the four set_up_chg_user and set_up_update_pwd entries, set_up_layout, both
     * feed_back entries, set_up_layout_mid, check_version_txt and set_up_layout_down lie between
     * them.
     */
    public static final int set_up_chg_user = 2131558582;
    public static final int set_up_chg_user_txt = 2131558583;
    public static final int set_up_layout = 2131558586;
    public static final int set_up_layout_down = 2131558591;
    public static final int set_up_layout_mid = 2131558589;
    public static final int set_up_update_pwd = 2131558584;
    public static final int set_up_update_pwd_txt = 2131558585;
    public static final int show_image = 2131558560;
    public static final int slidingdrawer = 2131559071;
    public static final int slidingmenumain = 2131559649;
    public static final int state_iv = 2131559520;
    public static final int state_tv = 2131559519;
    public static final int take_photo = 2131559641;
    public static final int textview = 2131559077;
    public static final int title1 = 2131558429;
    public static final int title_layout = 2131558880;
    /**
     * titlebar_title, titlebar_text, titlebar_down_arrow, titlebar_img_btn_right and
     * titlebar_textview_right run 2131559755 to 2131559759, but titlebar_img_btn_left is far off
     * at 2131559274.
     */
    public static final int titlebar_down_arrow = 2131559757;
    public static final int titlebar_img_btn_left = 2131559274;
    public static final int titlebar_img_btn_right = 2131559758;
    public static final int titlebar_text = 2131559756;
    public static final int titlebar_textview_right = 2131559759;
    public static final int titlebar_title = 2131559755;
    public static final int top = 2131558427;
    public static final int toplayout = 2131559262;
    public static final int triangle = 2131558424;
    public static final int tv_personal_name = 2131559079;
    public static final int underline = 2131558425;
    public static final int update_progress = 2131559667;
    public static final int update_third = 2131558616;
    public static final int upload_img_title = 2131559640;
    public static final int user_head_img = 2131559263;
    public static final int user_name_txt = 2131559265;
    public static final int user_text = 2131559264;
    public static final int vPager = 2131558621;
    public static final int value = 2131559027;
    public static final int viewfinder_view = 2131558735;
    /**
     * Declared last, yet at 2131558431 it sits near the bottom of the value range, one below
     * pager.
     */
    public static final int wo_detail_layout1 = 2131558431;
}
