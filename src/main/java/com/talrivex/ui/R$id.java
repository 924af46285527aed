/*
 * Gives each view name in com.talrivex.ui a fixed int through one holder class, so other code
 * names a view by a constant instead of by its raw number, and no code runs here beyond assigning
 * those literals.
 */
package com.talrivex.ui;

/**
 * Table of view id constants for com.talrivex.ui. Every field is a static final int set from a
 * literal, so Java copies the value into each class that reads it. Editing a number here leaves
 * classes built against the old number unchanged until they are rebuilt as well. The class is
 * final and holds only static fields, so it cannot be subclassed and is used only through its
 * constants.
 */
public final class R$id {
    /**
     * FILL holds 2131558417 and STROKE 2131558418, one apart. The upper-case names here and on the
     * next lines come ahead of the lower-case ones, matching character-code order, in which every
     * capital letter precedes every small one.
     */
    public static final int FILL = 2131558417;
    public static final int STROKE = 2131558418;
    /**
     * ScrollView (2131558580) and ScrollView01 (2131558606) are separate fields whose values
     * differ by 26; the 01 suffix carries no numeric link between them.
     */
    public static final int ScrollView = 2131558580;
    public static final int ScrollView01 = 2131558606;
    /**
     * TextView1 (2131559070), textview (2131559077) and textView (2131559668) are three distinct
     * constants, because Java identifiers are case sensitive. Using one where another is meant
     * still compiles, so the exact spelling decides which number a caller gets.
     */
    public static final int TextView1 = 2131559070;
    public static final int about_txt = 2131558444;
    /**
     * action_settings holds 2131559826, the largest value here, and auto_focus holds 2131558400,
     * the smallest, a spread of 1426. Every value is positive and below Integer.MAX_VALUE,
     * 2147483647; an int literal above that bound does not compile.
     */
    public static final int action_settings = 2131559826;
    public static final int addr = 2131558669;
    public static final int addr6_name = 2131559500;
    public static final int addr7_name = 2131559505;
    /**
     * addr_lay (2131558936), addr_img (2131558937), addr_img2 (2131558938) and addr_tv
     * (2131558939) form a run that continues without gaps through device_lay, device_img,
     * device_img2, device_tv and device_btn to 2131558944. Numeric order differs from listing
     * order, so a field's position in this file says nothing about its value.
     */
    public static final int addr_img = 2131558937;
    public static final int addr_img2 = 2131558938;
    public static final int addr_lay = 2131558936;
    public static final int addr_list = 2131558568;
    public static final int addr_list_detail = 2131558658;
    public static final int addr_list_manager = 2131559226;
    public static final int addr_name = 2131558636;
    /**
     * addr_query_activity_title (2131558565) and addr_search (2131558566) are adjacent, while
     * addr_list sits two above at 2131558568.
     */
    public static final int addr_query_activity_title = 2131558565;
    public static final int addr_search = 2131558566;
    public static final int addr_tv = 2131558939;
    /**
     * address opens a run from 2131559129 to 2131559146 in which each of the eighteen integers
     * belongs to one constant: home_activity_content, gallery, circle_view, head_img,
     * worker_name_text, img1 to img5, score_text, the four work_order_* fields, weather_img and
     * temper_text follow in that order.
     */
    public static final int address = 2131559129;
    public static final int arrow = 2131559484;
    public static final int asgn_result_list = 2131559373;
    /**
     * auto_focus begins fifteen consecutive values up to top_item_label at 2131558414, taken in
     * turn by decode, decode_failed, decode_succeeded, encode_failed, encode_succeeded,
     * launch_product_query, quit, restart_preview, return_scan_result, the two
     * search_book_contents_* fields, selected_view and top_item_img.
     */
    public static final int auto_focus = 2131558400;
    public static final int back_order_remarks = 2131558732;
    public static final int background = 2131559638;
    public static final int base_info_layout = 2131558516;
    public static final int bottom = 2131558426;
    /**
     * btn1, btn2 and btn3 hold 2131559478, 2131559479 and 2131559480, then tv_progress_text takes
     * 2131559481; the digit in each name matches its place in the run, not the last digit of its
     * value.
     */
    public static final int btn1 = 2131559478;
    public static final int btn2 = 2131559479;
    public static final int btn3 = 2131559480;
    /**
     * btn_cancel (2131558722) and cancle_btn (2131558723) are two distinct fields one apart,
     * spelled as they stand; a caller using one name never receives the other's number. Both sit
     * in a run from tv_order at 2131558715 to dialog_title_text at 2131558724.
     */
    public static final int btn_cancel = 2131558722;
    public static final int btn_commit = 2131559241;
    public static final int btn_confirm = 2131558594;
    public static final int btn_cover_addr = 2131559195;
    public static final int btn_determine = 2131559496;
    public static final int btn_exit = 2131559105;
    public static final int btn_exit_mos = 2131558592;
    public static final int btn_feedback_submit = 2131558536;
    /**
     * btn_ok (2131558733), ok_btn (2131558809) and okBtn (2131558461) are three unrelated values
     * despite the shared words; likewise btn_confirm is 2131558594 and confirm_btn is 2131558850.
     */
    public static final int btn_ok = 2131558733;
    public static final int btn_olt_pon_search = 2131558529;
    public static final int btn_select = 2131558682;
    public static final int btn_sub_addr = 2131558683;
    public static final int btnlayout = 2131558468;
    public static final int button222 = 2131559752;
    /**
     * calendarCenter, calendarLeft and calendarRight take 2131558464 to 2131558466 and calendar
     * takes 2131558467, so the field listed first of the four has the largest number. They sit
     * inside a run from title at 2131558458 to edittext at 2131558471.
     */
    public static final int calendar = 2131558467;
    public static final int calendarCenter = 2131558464;
    public static final int calendarLeft = 2131558465;
    public static final int calendarRight = 2131558466;
    public static final int cancelBtn = 2131558462;
    public static final int cancle_btn = 2131558723;
    public static final int check_number_edit = 2131558808;
    public static final int check_version_txt = 2131558590;
    public static final int choose_tv = 2131559230;
    public static final int circle_view = 2131559132;
    public static final int colon = 2131559026;
    public static final int company_name = 2131558441;
    public static final int confirm_btn = 2131558850;
    public static final int confirm_layout = 2131558841;
    public static final int conn_name = 2131558847;
    public static final int conn_or_port_name = 2131559183;
    /**
     * conn_or_port_sts (2131559182) is one below conn_or_port_name (2131559183), the reverse of
     * their listing order.
     */
    public static final int conn_or_port_sts = 2131559182;
    public static final int conn_type = 2131558846;
    public static final int conn_view = 2131559171;
    public static final int content = 2131558459;
    public static final int content_img = 2131559277;
    public static final int copyright_text = 2131558442;
    public static final int cover_tv = 2131559229;
    public static final int cursor = 2131558620;
    /**
     * date_pick_label and date_pick_validate (2131558887, 2131558888) lead a consecutive run
     * through showdate, pickdate and the odp_search, name_scan_search, latlng_search, olt_search
     * and user_search fields, ending at 2131558895.
     */
    public static final int date_pick_label = 2131558887;
    public static final int date_pick_validate = 2131558888;
    /**
     * Since each value is a compile-time constant, decode, decode_failed and decode_succeeded can
     * serve as case labels in a switch. Two labels with the same number in one switch are a
     * compile error, so giving two fields one value would break any switch that lists both.
     */
    public static final int decode = 2131558401;
    public static final int decode_failed = 2131558402;
    public static final int decode_succeeded = 2131558403;
    public static final int delete_third = 2131558617;
    public static final int describe_text = 2131558561;
    public static final int detail = 2131559228;
    public static final int detail_addr_name = 2131559164;
    public static final int detail_layout = 2131559227;
    public static final int detail_main_layout = 2131559713;
    public static final int detail_title_layout = 2131559714;
    public static final int device = 2131558903;
    public static final int device_btn = 2131558944;
    public static final int device_img = 2131558941;
    public static final int device_img2 = 2131558942;
    public static final int device_lay = 2131558940;
    public static final int device_list = 2131558578;
    public static final int device_list_foot = 2131558954;
    /**
     * device_list_manager_activity_title, _by_odp_search and _search hold 2131558520 to
     * 2131558522; near_list_manager_search, olt_list_search_layout, et_olt, iv_del_olt, et_pon,
     * iv_del_pon and btn_olt_pon_search continue one apart to 2131558529, so each iv_del_* field
     * is one above its et_* field.
     */
    public static final int device_list_manager_activity_title = 2131558520;
    public static final int device_list_manager_by_odp_search = 2131558521;
    public static final int device_list_manager_detail = 2131558804;
    public static final int device_list_manager_list = 2131558531;
    public static final int device_list_manager_name = 2131559187;
    public static final int device_list_manager_search = 2131558522;
    public static final int device_name = 2131558955;
    public static final int device_query_activity_title = 2131558978;
    public static final int device_search = 2131558979;
    public static final int device_tv = 2131558943;
    public static final int device_type = 2131559167;
    public static final int dialog_title_text = 2131558724;
    public static final int edit_img = 2131559029;
    public static final int edit_label_text = 2131559028;
    public static final int edittext = 2131558471;
    public static final int edt_update_info = 2131559239;
    /**
     * eidt1 through eidt6 hold 2131558607 to 2131558612, rising by one in name order, and the run
     * carries on through save_all, query_all, query_third, update_third and delete_third to
     * 2131558617. With item at 2131558605 and ScrollView01 at 2131558606 just below, no free
     * integer lies from 2131558605 to 2131558617.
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
    public static final int et_device = 2131559286;
    /**
     * The four et_etIpText_label* fields take 2131559019 to 2131559022, between tv_etIpText at
     * 2131559018 and img_etIpText at 2131559023; row, label, colon, value, edit_label_text and
     * edit_img then continue without a gap to 2131559029.
     */
    public static final int et_etIpText_label1 = 2131559019;
    public static final int et_etIpText_label2 = 2131559020;
    public static final int et_etIpText_label3 = 2131559021;
    public static final int et_etIpText_label4 = 2131559022;
    public static final int et_feedback_contact = 2131558535;
    public static final int et_feedback_content = 2131558534;
    /**
     * From layout_device (2131559284) to et_other (2131559313) values repeat a pattern: for
     * device, level1Obd, level2Obd, odp, modem and other a layout field comes first
     * (layout_first_obd and layout_second_obd for the Obd levels), then image_*, then et_*. For
     * the four with a location, layout_*_location, img_*_location and tv_*_location follow; odp,
     * for example, runs 2131559299 to 2131559304.
     */
    public static final int et_level1Obd = 2131559289;
    public static final int et_level2Obd = 2131559295;
    public static final int et_modem = 2131559307;
    public static final int et_odp = 2131559301;
    public static final int et_olt = 2131558525;
    public static final int et_other = 2131559313;
    public static final int et_pon = 2131558527;
    public static final int et_remark_installed = 2131558721;
    public static final int et_search_combo_by_table = 2131558828;
    public static final int et_search_currency_device = 2131558870;
    public static final int feed_back_detail_txt = 2131558588;
    public static final int feed_back_txt = 2131558587;
    public static final int filter_indicator = 2131559065;
    public static final int filter_label = 2131559064;
    public static final int foot_layout = 2131559240;
    public static final int foot_view_progressbar = 2131559068;
    public static final int foot_view_text = 2131559069;
    public static final int fragmentlayout = 2131559751;
    public static final int full_layout = 2131559280;
    public static final int fullscreen = 2131558421;
    public static final int func_image = 2131559172;
    public static final int func_nav_page1_row_1st = 2131559122;
    /**
     * func_nav_page1_row_Right_tips keeps its capital R as written; it holds 2131559126, the
     * highest of the five page1_row fields, though it is listed before the left_* ones.
     */
    public static final int func_nav_page1_row_Right_tips = 2131559126;
    public static final int func_nav_page1_row_left_img = 2131559123;
    public static final int func_nav_page1_row_left_tips = 2131559124;
    public static final int func_nav_page1_row_right_img = 2131559125;
    public static final int func_nav_view_page_switcher = 2131559115;
    /**
     * func_nav_view_pager (2131559114) and func_nav_view_page_switcher (2131559115) are followed
     * by the home, setting and my select_layout fields in pairs, each *_select_layout one below
     * its *_select_layout_image, and then the page1_row fields from 2131559122 to 2131559126.
     */
    public static final int func_nav_view_pager = 2131559114;
    public static final int func_text = 2131559173;
    public static final int gallery = 2131559131;
    public static final int general_device_select_activity_title = 2131559127;
    public static final int gis_map = 2131558677;
    public static final int gps_status = 2131559648;
    /**
     * gridView1 (2131559233) and gridview (2131558430) are unrelated values, as are gridconnector
     * (2131558902) and gridmodule (2131558959).
     */
    public static final int gridView1 = 2131559233;
    public static final int grid_device_base_info_fragment = 2131558898;
    public static final int grid_port_info_dialog_activity_select_port = 2131558533;
    public static final int gridconnector = 2131558902;
    public static final int gridmodule = 2131558959;
    public static final int gridview = 2131558430;
    public static final int guide_experience_btn = 2131559360;
    public static final int gv_photo_info = 2131559453;
    /**
     * The head_* fields from head_contentLayout to head_lastUpdatedTextView take 2131559488 to
     * 2131559492 in the order contentLayout, arrowImageView, progressBar, tipsTextView,
     * lastUpdatedTextView, which is not their listing order.
     */
    public static final int head_arrowImageView = 2131559489;
    public static final int head_contentLayout = 2131559488;
    public static final int head_img = 2131559133;
    public static final int head_lastUpdatedTextView = 2131559492;
    public static final int head_progressBar = 2131559490;
    public static final int head_tipsTextView = 2131559491;
    public static final int head_view = 2131559516;
    public static final int hint = 2131559639;
    /**
     * home_1_content, home_2_content and home_3_content hold 2131559074 to 2131559076, with
     * textview at 2131559077 and iv_personal_img at 2131559078 right after.
     */
    public static final int home_1_content = 2131559074;
    public static final int home_2_content = 2131559075;
    public static final int home_3_content = 2131559076;
    public static final int home_activity_content = 2131559130;
    /**
     * home_id, setting_id and personal_id hold 2131558540, 2131558541 and 2131558542 in that
     * order.
     */
    public static final int home_id = 2131558540;
    public static final int home_select_layout = 2131559116;
    public static final int home_select_layout_image = 2131559117;
    public static final int icon = 2131559377;
    public static final int image = 2131558909;
    public static final int image1 = 2131558901;
    public static final int imageDesc = 2131559192;
    public static final int imageView = 2131558845;
    public static final int image_device = 2131559285;
    public static final int image_level1Obd = 2131559288;
    public static final int image_level2Obd = 2131559294;
    public static final int image_modem = 2131559306;
    public static final int image_obd_device = 2131559385;
    public static final int image_odp = 2131559300;
    public static final int image_other = 2131559312;
    public static final int img = 2131559331;
    public static final int img1 = 2131559135;
    public static final int img2 = 2131559136;
    public static final int img3 = 2131559137;
    public static final int img4 = 2131559138;
    public static final int img5 = 2131559139;
    public static final int img_back_supr = 2131558678;
    public static final int img_device_base_info_fragment = 2131558897;
    public static final int img_etIpText = 2131559023;
    public static final int img_filtrate_list = 2131559207;
    public static final int img_level1Obd_location = 2131559291;
    public static final int img_level2Obd_location = 2131559297;
    public static final int img_modem_location = 2131559309;
    public static final int img_odp_location = 2131559303;
    public static final int img_port_info_dialog_activity_show_port = 2131558532;
    public static final int img_staff = 2131559271;
    public static final int img_state = 2131559672;
    public static final int indicator = 2131559777;
    public static final int is_receiver_push_message = 2131559101;
    public static final int item = 2131558605;
    public static final int item_content = 2131559248;
    public static final int iv = 2131558842;
    public static final int iv_del_olt = 2131558526;
    public static final int iv_del_pon = 2131558528;
    public static final int iv_personal_img = 2131559078;
    public static final int label = 2131559025;
    public static final int label_text = 2131559220;
    public static final int label_text_device_conn_name = 2131559283;
    public static final int label_text_device_name = 2131559282;
    public static final int label_text_req_time = 2131559237;
    public static final int label_text_so_nbr = 2131559281;
    public static final int label_text_view_colon = 2131559223;
    public static final int label_text_view_label = 2131559222;
    public static final int label_text_view_row = 2131559221;
    public static final int label_text_view_value = 2131559224;
    /**
     * latitude (2131559647) is one above longitude (2131559646). location_title, longitude,
     * latitude and gps_status at 2131559645 to 2131559648 follow the same order as
     * tj_location_title, tj_longitude, tj_latitude and tj_gps_status at 2131559760 to 2131559763.
     */
    public static final int latitude = 2131559647;
    public static final int latlng_search = 2131558893;
    public static final int launch_product_query = 2131558406;
    public static final int lay_addr = 2131558949;
    public static final int lay_device = 2131558950;
    public static final int lay_location = 2131558951;
    public static final int lay_name = 2131558717;
    public static final int lay_sn = 2131558948;
    public static final int layout = 2131558437;
    public static final int layout_calendar = 2131558463;
    public static final int layout_currency_addr_distance = 2131558874;
    public static final int layout_device = 2131559284;
    public static final int layout_first_obd = 2131559287;
    public static final int layout_level1Obd_location = 2131559290;
    public static final int layout_level2Obd_location = 2131559296;
    public static final int layout_main = 2131558826;
    public static final int layout_modem = 2131559305;
    public static final int layout_modem_location = 2131559308;
    public static final int layout_odp = 2131559299;
    public static final int layout_odp_location = 2131559302;
    public static final int layout_other = 2131559311;
    public static final int layout_port = 2131558896;
    public static final int layout_receiver_push_message = 2131559100;
    public static final int layout_second_obd = 2131559293;
    public static final int left = 2131558419;
    public static final int left_menu_frame = 2131559231;
    public static final int left_more = 2131559715;
    public static final int line_1 = 2131559004;
    public static final int line_2 = 2131559005;
    public static final int linearLayout1 = 2131558581;
    /**
     * list (2131559273), list_view (2131558802), listview (2131558881) and sp_listview
     * (2131559673) are unrelated values; an underscore in a name changes which field is read.
     */
    public static final int list = 2131559273;
    public static final int list_view = 2131558802;
    public static final int listview = 2131558881;
    public static final int loading = 2131559193;
    public static final int loading_icon = 2131559253;
    public static final int loadmore_view = 2131559251;
    public static final int loadstate_iv = 2131559255;
    public static final int loadstate_tv = 2131559254;
    public static final int location = 2131558947;
    public static final int location_img = 2131558952;
    /**
     * The *_query_addr6, *_query_addr7 and *_query_addr8 fields interleave instead of forming one
     * block per suffix: qr_search_query_addr6 is 2131559493 and lv_query_addr8 is 2131559507, with
     * btn_determine at 2131559496, addr6_name at 2131559500 and addr7_name at 2131559505 among
     * them. A field's suffix cannot be worked out from its value.
     */
    public static final int location_search_query_addr6 = 2131559494;
    public static final int location_search_query_addr7 = 2131559499;
    public static final int location_search_query_addr8 = 2131559504;
    public static final int location_title = 2131559645;
    public static final int location_tv = 2131558953;
    public static final int longitude = 2131559646;
    public static final int loginRoot = 2131558428;
    /**
     * login_auto_login (2131559261) lies in a run of fifty-seven consecutive values, from
     * login_useless_layout at 2131559257 to et_other at 2131559313; login_edit_username,
     * login_edit_password and login_btn_login sit elsewhere, at 2131558556 to 2131558558.
     */
    public static final int login_auto_login = 2131559261;
    public static final int login_btn_layout = 2131559267;
    public static final int login_btn_login = 2131558558;
    public static final int login_edit_password = 2131558557;
    public static final int login_edit_username = 2131558556;
    public static final int login_relative_layout1 = 2131559258;
    public static final int login_relative_layout2 = 2131559259;
    public static final int login_remember_password = 2131559260;
    public static final int login_useless_layout = 2131559257;
    public static final int loginname = 2131558603;
    public static final int loginname1 = 2131558604;
    /**
     * The lt_personal_* fields run name, telnbr, mailbox, login_name, org_name from 2131559080 to
     * 2131559084, just after iv_personal_img (2131559078) and tv_personal_name (2131559079).
     */
    public static final int lt_personal_login_name = 2131559083;
    public static final int lt_personal_mailbox = 2131559082;
    public static final int lt_personal_name = 2131559080;
    public static final int lt_personal_org_name = 2131559084;
    public static final int lt_personal_telnbr = 2131559081;
    public static final int lv_addr_query_4bd = 2131558681;
    public static final int lv_bluetooth = 2131558781;
    public static final int lv_query_addr6 = 2131559497;
    public static final int lv_query_addr7 = 2131559502;
    public static final int lv_query_addr8 = 2131559507;
    public static final int map_titlebar_img_btn_right = 2131559275;
    public static final int map_titlebar_title = 2131559276;
    public static final int margin = 2131558422;
    public static final int mcs_image = 2131558438;
    public static final int menu_code = 2131559330;
    public static final int menu_fragment = 2131559270;
    public static final int menu_imgview = 2131559328;
    public static final int menu_settings = 2131559825;
    public static final int menu_text = 2131559329;
    public static final int message = 2131558460;
    /**
     * modify_password_activity_title through modify_password_confirm_pwd take 2131559345 to
     * 2131559349 in the order activity_title, staffid, old_pwd, new_pwd, confirm_pwd;
     * select_settings_modify_password at 2131559099 is outside that block.
     */
    public static final int modify_password_activity_title = 2131559345;
    public static final int modify_password_confirm_pwd = 2131559349;
    public static final int modify_password_new_pwd = 2131559348;
    public static final int modify_password_old_pwd = 2131559347;
    public static final int modify_password_staffid = 2131559346;
    /**
     * mos_guide_view_pager (2131559354) is one below mos_guide_page_1; the pages run 2131559355 to
     * 2131559358, then mos_guide_page_4_root takes 2131559359 and guide_experience_btn 2131559360.
     */
    public static final int mos_guide_page_1 = 2131559355;
    public static final int mos_guide_page_2 = 2131559356;
    public static final int mos_guide_page_3 = 2131559357;
    public static final int mos_guide_page_4 = 2131559358;
    public static final int mos_guide_page_4_root = 2131559359;
    public static final int mos_guide_view_pager = 2131559354;
    public static final int msg = 2131558843;
    public static final int my_select_layout = 2131559120;
    public static final int my_select_layout_image = 2131559121;
    public static final int name = 2131558832;
    public static final int name_scan_search = 2131558892;
    public static final int near_list_manager_search = 2131558523;
    public static final int none = 2131558423;
    public static final int odp_search = 2131558891;
    public static final int okBtn = 2131558461;
    public static final int ok_btn = 2131558809;
    public static final int olt_list_search_layout = 2131558524;
    public static final int olt_search = 2131558894;
    public static final int online_foot = 2131558899;
    public static final int online_login_btn = 2131559268;
    public static final int open_light = 2131558736;
    /**
     * pager (2131558432), viewpager (2131558968), vPager (2131558621) and vpager_addr_query
     * (2131558675) are separate constants; shared letters in their names mean nothing to the
     * compiler.
     */
    public static final int pager = 2131558432;
    public static final int pagertitle = 2131558969;
    public static final int password_txt = 2131559266;
    public static final int personal_id = 2131558542;
    public static final int phone_number = 2131558853;
    public static final int photo_album = 2131559642;
    public static final int photo_info_iv = 2131559190;
    public static final int photo_info_tv = 2131559191;
    public static final int pickdate = 2131558890;
    public static final int picture = 2131558469;
    public static final int preview_view = 2131558734;
    public static final int ptxfragment = 2131559754;
    public static final int ptxlayout = 2131559753;
    /**
     * pull_icon (2131559517) sits with head_view, refreshing_icon, state_tv and state_iv from
     * 2131559516 to 2131559520, while pullup_icon (2131559252) sits with query_view,
     * loadmore_view, loading_icon, loadstate_tv and loadstate_iv from 2131559250 to 2131559255; in
     * both sets each *_tv is one below its *_iv.
     */
    public static final int pull_icon = 2131559517;
    public static final int pullup_icon = 2131559252;
    public static final int qr_scan_search_view = 2131558661;
    public static final int qr_search_query_addr6 = 2131559493;
    public static final int qr_search_query_addr7 = 2131559498;
    public static final int qr_search_query_addr8 = 2131559503;
    public static final int query_all = 2131558614;
    public static final int query_third = 2131558615;
    public static final int query_view = 2131559250;
    public static final int quit = 2131558407;
    public static final int re_request_check_num = 2131558810;
    public static final int refreshing_icon = 2131559518;
    public static final int restart_preview = 2131558408;
    public static final int result_text = 2131558559;
    public static final int return_home = 2131559272;
    public static final int return_scan_result = 2131558409;
    public static final int rg = 2131558945;
    public static final int right = 2131558420;
    public static final int right_img = 2131558957;
    public static final int right_more = 2131559716;
    public static final int right_text = 2131558443;
    public static final int rlst_combo_by_table = 2131558829;
    public static final int rlst_currency_device = 2131558872;
    public static final int row = 2131559024;
    public static final int save_all = 2131558613;
    public static final int sc_view = 2131558825;
    public static final int scanhandle = 2131559072;
    public static final int score_text = 2131559140;
    public static final int search = 2131559225;
    public static final int search_book_contents_failed = 2131558410;
    public static final int search_book_contents_succeeded = 2131558411;
    public static final int search_clear_btn = 2131559062;
    public static final int search_currency_device = 2131558869;
    public static final int search_currency_device_4location = 2131558871;
    public static final int search_edit_text = 2131558639;
    public static final int search_filter = 2131559063;
    public static final int search_img = 2131559278;
    public static final int search_keyword_edit_text = 2131559637;
    public static final int search_title = 2131558676;
    public static final int search_view_btn = 2131559061;
    public static final int select_info_query_addr6 = 2131559495;
    public static final int select_info_query_addr7 = 2131559501;
    public static final int select_info_query_addr8 = 2131559506;
    /**
     * The select_settings_* fields run from 2131559097 to 2131559104, with
     * layout_receiver_push_message (2131559100) and is_receiver_push_message (2131559101) between
     * modify_password and feedback, and btn_exit follows at 2131559105.
     */
    public static final int select_settings_about_me = 2131559104;
    public static final int select_settings_change_user = 2131559098;
    public static final int select_settings_check_version = 2131559103;
    public static final int select_settings_feedback = 2131559102;
    public static final int select_settings_modify_password = 2131559099;
    public static final int select_settings_service_area = 2131559097;
    public static final int selected_view = 2131558412;
    public static final int send_to_btn = 2131558562;
    /**
     * set_up_chg_user and set_up_chg_user_txt (2131558582, 2131558583) and set_up_update_pwd and
     * set_up_update_pwd_txt (2131558584, 2131558585) each pair a field with the one above it;
     * set_up_layout, set_up_layout_mid and set_up_layout_down take 2131558586, 2131558589 and
     * 2131558591, with feed_back_txt, feed_back_detail_txt and check_version_txt between them.
     */
    public static final int set_up_chg_user = 2131558582;
    public static final int set_up_chg_user_txt = 2131558583;
    public static final int set_up_layout = 2131558586;
    public static final int set_up_layout_down = 2131558591;
    public static final int set_up_layout_mid = 2131558589;
    public static final int set_up_update_pwd = 2131558584;
    public static final int set_up_update_pwd_txt = 2131558585;
    public static final int setting_id = 2131558541;
    public static final int setting_select_layout = 2131559118;
    public static final int setting_select_layout_image = 2131559119;
    public static final int show_image = 2131558560;
    public static final int showdate = 2131558889;
    public static final int slidingdrawer = 2131559071;
    public static final int slidingmenumain = 2131559649;
    public static final int sms_check_number_title = 2131559650;
    public static final int sms_login_btn = 2131559269;
    public static final int sms_login_title = 2131558807;
    /**
     * sn_lay, sn_img, sn_img2 and sn_tv at 2131558932 to 2131558935 open the run that the addr_*
     * and device_* fields continue; with the lay_*, location_* and device_list_foot fields it
     * reaches device_name at 2131558955, taking twenty-four consecutive integers.
     */
    public static final int sn = 2131558946;
    public static final int sn_img = 2131558933;
    public static final int sn_img2 = 2131558934;
    public static final int sn_lay = 2131558932;
    public static final int sn_tv = 2131558935;
    public static final int sp_listview = 2131559673;
    public static final int spinner_fail_cause_installed = 2131558720;
    public static final int spv_correct_range = 2131559238;
    public static final int state_iv = 2131559520;
    public static final int state_tv = 2131559519;
    /**
     * term_detail (2131559368) and term_text (2131559369) come just before svo_detail at
     * 2131559370, and term_query_content and term_qry_name follow at 2131559371 and 2131559372;
     * svo_query_content, svo_qry_name and svo_text sit apart at 2131559675 to 2131559677.
     */
    public static final int svo_detail = 2131559370;
    public static final int svo_qry_name = 2131559676;
    public static final int svo_query_content = 2131559675;
    public static final int svo_text = 2131559677;
    public static final int switch_group_item_checkbox = 2131559678;
    public static final int switch_group_item_label = 2131559679;
    public static final int take_photo = 2131559641;
    public static final int temper_text = 2131559146;
    public static final int term_detail = 2131559368;
    public static final int term_qry_name = 2131559372;
    public static final int term_query_content = 2131559371;
    public static final int term_text = 2131559369;
    public static final int textView = 2131559668;
    public static final int text_et = 2131559279;
    public static final int textview = 2131559077;
    public static final int time = 2131559378;
    public static final int title = 2131558458;
    public static final int title1 = 2131558429;
    public static final int title_currency_device = 2131558868;
    public static final int title_layout = 2131558880;
    public static final int title_search_btn = 2131559636;
    public static final int title_view = 2131559249;
    /**
     * titlebar_title, titlebar_text, titlebar_down_arrow, titlebar_img_btn_right and
     * titlebar_textview_right run 2131559755 to 2131559759, but titlebar_img_btn_left sits at
     * 2131559274, next to map_titlebar_img_btn_right at 2131559275, so this left and right pair do
     * not share a block.
     */
    public static final int titlebar_down_arrow = 2131559757;
    public static final int titlebar_img_btn_left = 2131559274;
    public static final int titlebar_img_btn_right = 2131559758;
    public static final int titlebar_text = 2131559756;
    public static final int titlebar_textview_right = 2131559759;
    public static final int titlebar_title = 2131559755;
    /**
     * tj_bmapView holds 2131559773, eight above tj_new_latitude at 2131559765; the tj_* fields
     * from tj_location_title to tj_new_latitude are consecutive, 2131559760 to 2131559765.
     */
    public static final int tj_bmapView = 2131559773;
    public static final int tj_gps_status = 2131559763;
    public static final int tj_latitude = 2131559762;
    public static final int tj_location_title = 2131559760;
    public static final int tj_longitude = 2131559761;
    public static final int tj_new_latitude = 2131559765;
    public static final int tj_new_longitude = 2131559764;
    public static final int toplayout = 2131559262;
    /**
     * top is 2131558427, one above bottom at 2131558426; both fall in the run from left at
     * 2131558419 through right, fullscreen, margin, none, triangle and underline to loginRoot at
     * 2131558428. toplayout, listed beside it, belongs to the login run at 2131559262.
     */
    public static final int top = 2131558427;
    public static final int top_item_img = 2131558413;
    public static final int top_item_label = 2131558414;
    public static final int triangle = 2131558424;
    public static final int tv_addr_label = 2131558679;
    public static final int tv_addr_name = 2131558680;
    /**
     * The four tv_bluetooth_* fields and lv_bluetooth fill 2131558779 to 2131558783, with
     * lv_bluetooth in the middle at 2131558781, between prompt and selector.
     */
    public static final int tv_bluetooth_device_name = 2131558779;
    public static final int tv_bluetooth_prompt = 2131558780;
    public static final int tv_bluetooth_search = 2131558783;
    public static final int tv_bluetooth_selector = 2131558782;
    public static final int tv_camera_remarks = 2131558470;
    public static final int tv_code = 2131558827;
    public static final int tv_currency_addr_name = 2131558875;
    /**
     * tv_currency_deivce_name keeps its spelling as written; it holds 2131558873 inside a run from
     * title_currency_device at 2131558868 to tv_currency_distance at 2131558876.
     */
    public static final int tv_currency_deivce_name = 2131558873;
    public static final int tv_currency_distance = 2131558876;
    public static final int tv_etIpText = 2131559018;
    public static final int tv_key = 2131559671;
    public static final int tv_label = 2131559669;
    public static final int tv_level1Obd_location = 2131559292;
    public static final int tv_level2Obd_location = 2131559298;
    public static final int tv_line = 2131559205;
    public static final int tv_modem_location = 2131559310;
    public static final int tv_name = 2131558647;
    public static final int tv_obd_device_item = 2131559384;
    public static final int tv_odp_location = 2131559304;
    /**
     * tv_order and tv_order_installed are one apart at 2131558715 and 2131558716; every
     * *_installed field here falls between 2131558716 and 2131558721.
     */
    public static final int tv_order = 2131558715;
    public static final int tv_order_installed = 2131558716;
    public static final int tv_personal_name = 2131559079;
    public static final int tv_progress_text = 2131559481;
    public static final int tv_reason = 2131558719;
    public static final int tv_staff_name_installed = 2131558718;
    public static final int tv_tab = 2131559204;
    public static final int tv_text = 2131559003;
    public static final int tv_value = 2131559670;
    /**
     * txt_filtrate_list (2131559206) is one below img_filtrate_list (2131559207), right after
     * tv_tab at 2131559204 and tv_line at 2131559205.
     */
    public static final int txt_filtrate_list = 2131559206;
    public static final int type_name = 2131558900;
    public static final int type_tv = 2131559472;
    public static final int underline = 2131558425;
    public static final int update_progress = 2131559667;
    public static final int update_third = 2131558616;
    public static final int upload_img_title = 2131559640;
    public static final int user_head_img = 2131559263;
    public static final int user_list_search_layout = 2131558530;
    public static final int user_msg = 2131558731;
    public static final int user_name = 2131559217;
    public static final int user_name_txt = 2131559265;
    public static final int user_search = 2131558895;
    public static final int user_text = 2131559264;
    public static final int vPager = 2131558621;
    public static final int value = 2131559027;
    public static final int value_tv = 2131558975;
    public static final int version_name = 2131558440;
    public static final int version_text = 2131558439;
    public static final int viewfinder_view = 2131558735;
    public static final int viewpager = 2131558968;
    /**
     * vpagerTitle_addr_query (2131558674) starts ten consecutive values through vpager_addr_query,
     * search_title, gis_map, img_back_supr, tv_addr_label, tv_addr_name, lv_addr_query_4bd and
     * btn_select to btn_sub_addr at 2131558683.
     */
    public static final int vpagerTitle_addr_query = 2131558674;
    public static final int vpager_addr_query = 2131558675;
    public static final int weather_img = 2131559145;
    /**
     * wo_detail_layout1 (2131558431) sits between gridview at 2131558430 and pager at 2131558432,
     * with loginRoot and title1 just below at 2131558428 and 2131558429.
     */
    public static final int wo_detail_layout1 = 2131558431;
    public static final int work_order_handler_img = 2131559143;
    public static final int work_order_handler_text = 2131559144;
    public static final int work_order_total_img = 2131559141;
    public static final int work_order_total_text = 2131559142;
    /**
     * worker_name_text is listed last yet holds 2131559134; each field takes only its own literal,
     * so adding or moving a constant anywhere in the body changes no other field's value.
     */
    public static final int worker_name_text = 2131559134;
}
