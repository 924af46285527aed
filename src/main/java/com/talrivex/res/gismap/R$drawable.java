/*
 * Maps each drawable name to a fixed int value through a single final class made only of public
 * static final int fields, with no methods and no mutable state. Every field is a compile-time
 * constant, so code that reads one gets the literal number copied into its own class file when it
 * is compiled, instead of reading this class at run time. Callers therefore depend on two things:
 * the field names, which are checked when they compile, and the numbers, which stay fixed in their
 * bytecode until they are rebuilt. The values lie between 2130837504 and 2130838106, well inside
 * the positive int range, so no arithmetic on a single id can overflow.
 */
package com.talrivex.res.gismap;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so callers read
 * values as R$drawable.name without creating an object. The '$' is an ordinary identifier
 * character in Java, so this name works as written in source and also in reflective lookups such
 * as Class.forName with the full package prefix.
 */
public final class R$drawable {
	/**
	 * This field holds the lowest value in the table, 2130837504. The next value up, 2130837505,
	 * belongs to abort_us two lines below, not to the field declared directly after this one.
	 */
	public static final int a = 2130837504;
	/**
	 * This field is declared before abort_us but is numbered one higher (2130837506 against
	 * 2130837505). The numbers follow the character order of the names, where "abor" sorts before
	 * "abou", not the order of the lines, so moving declarations around changes no value.
	 */
	public static final int about = 2130837506;
	public static final int abort_us = 2130837505;
	public static final int about_us_image = 2130837507;
	public static final int about_us_top = 2130837508;
	public static final int action_bar = 2130837509;
	public static final int add_entry_gray_bg = 2130837510;
	public static final int add_photo_btn_bg = 2130837511;
	public static final int addr_cover = 2130837512;
	public static final int alert_dialog_bg = 2130837513;
	public static final int alert_error = 2130837514;
	public static final int alert_info = 2130837515;
	public static final int alert_warn = 2130837516;
	/**
	 * The numbering jumps here from 2130837516 for alert_warn to 2130837522, so the sequence is
	 * not contiguous. Code must never step from one constant to the next by adding 1, and must not
	 * assume that the span of values equals the number of fields.
	 */
	public static final int arrive = 2130837522;
	public static final int arrow = 2130837523;
	/**
	 * background is 2130837548, while back_home, declared after it, is 2130837547. The underscore
	 * (character code 95) sorts before 'g' (103), which puts back_home first in the numbering.
	 */
	public static final int background = 2130837548;
	public static final int back_home = 2130837547;
	public static final int baidu_hot = 2130837549;
	public static final int bar_code = 2130837550;
	public static final int bg = 2130837551;
	/**
	 * These suffixes are ordered as text, not as numbers: bg100, bg130 and bg150 take 2130837552
	 * to 2130837554, and bg40 follows at 2130837555. Comparing two of these ids therefore tells
	 * you nothing about the order of their numeric suffixes.
	 */
	public static final int bg100 = 2130837552;
	public static final int bg130 = 2130837553;
	public static final int bg150 = 2130837554;
	public static final int bg40 = 2130837555;
	public static final int bg50 = 2130837556;
	public static final int bg60 = 2130837557;
	public static final int bg70 = 2130837558;
	public static final int bg80 = 2130837559;
	public static final int blank_50 = 2130837561;
	public static final int blank_bg = 2130837562;
	/**
	 * blue_floor (2130837563) and bluetooth_backcolor (2130837565) differ by 2, which is another
	 * break in the run. Blank lines between declarations do not mark where the numbering breaks:
	 * bluetooth_itemcolor sits after a blank line yet is exactly one more than
	 * bluetooth_backcolor.
	 */
	public static final int blue_floor = 2130837563;

	public static final int bluetooth_backcolor = 2130837565;

	public static final int bluetooth_itemcolor = 2130837566;

	public static final int border_gray = 2130837570;
	public static final int border_gray_hastop = 2130837571;
	public static final int border_gray_hastop_right = 2130837572;
	public static final int border_gray_left_bottom_right = 2130837573;
	public static final int border_gray_right_bottom = 2130837574;
	public static final int border_gray_top_right_bottom = 2130837575;
	public static final int bottom_bg = 2130837576;
	public static final int bottom_menu_gridview_bg = 2130837577;
	public static final int bottom_menu_slidingdrawer_bg = 2130837578;
	public static final int bottom_with_frame = 2130837579;

	public static final int btn_gray_bg = 2130837582;
	public static final int btn_no_selected = 2130837583;
	public static final int btn_selected = 2130837584;
	public static final int btn_trans_bg = 2130837585;
	public static final int btn_transparent = 2130837586;

	public static final int calendar_icon = 2130837589;
	public static final int categ_off = 2130837591;

	public static final int categ_on = 2130837592;

	/**
	 * checkbox_checked (2130837594) and checkbox_normal (2130837595) are constant expressions, so
	 * they can be used directly as case labels in a switch over an int id. If two labels in such a
	 * switch had the same value, that caller would fail to compile.
	 */
	public static final int checkbox_checked = 2130837594;
	public static final int checkbox_normal = 2130837595;

	public static final int checkbox_unclickable = 2130837597;
	public static final int choose_checkbox = 2130837598;
	public static final int circular = 2130837599;
	public static final int cmcc_logo = 2130837600;
	public static final int collapse_in = 2130837601;
	public static final int collapse_out = 2130837602;
	public static final int comm_print_up = 2130837603;
	public static final int comm_save_down = 2130837604;
	public static final int comm_save_up = 2130837605;
	public static final int common_btn_background = 2130837606;
	public static final int common_checkbox = 2130837607;
	public static final int common_edit = 2130837608;
	public static final int common_edit_label_text = 2130837609;
	public static final int common_label_text = 2130837610;
	public static final int common_spinner_select = 2130837611;

	public static final int core_status = 2130837613;
	public static final int corners_bg = 2130837614;
	public static final int cucc_logo = 2130837615;

	public static final int custom_dialog_list_item_text_color = 2130837616;
	public static final int custom_progress_draw = 2130837617;
	public static final int default_btn_bg = 2130837618;
	public static final int default_female_staff = 2130837619;

	public static final int default_male_staff = 2130837620;
	public static final int delete = 2130837621;
	public static final int detail_back_order = 2130837622;

	public static final int detail_back_order_pressed = 2130837623;
	public static final int detail_bg = 2130837624;
	public static final int detail_call = 2130837625;
	public static final int detail_call_pressed = 2130837626;
	public static final int detail_change_order = 2130837627;

	public static final int detail_change_order_pressed = 2130837628;
	public static final int detail_fail_back_order = 2130837629;
	public static final int detail_fail_back_order_pressed = 2130837630;
	public static final int detail_image_btn_toorbar = 2130837631;

	public static final int detail_image_btn_toorbar_down = 2130837632;
	public static final int detail_image_btn_toorbar_up = 2130837633;

	public static final int detail_title_cell = 2130837640;

	public static final int detial_pop_title_cusor = 2130837643;
	public static final int device_panel_a_bg = 2130837644;
	public static final int device_port_black = 2130837645;

	public static final int device_port_blue = 2130837646;
	public static final int device_port_example = 2130837647;
	public static final int device_port_gray = 2130837648;

	public static final int device_port_lv = 2130837649;
	/**
	 * device_port_pink_cd_tj is declared ahead of device_port_lv_cd but takes 2130837651, one
	 * above the 2130837650 of device_port_lv_cd, because "lv_cd" sorts before "pink_cd_tj".
	 * device_port_lv (2130837649) sits just below both.
	 */
	public static final int device_port_pink_cd_tj = 2130837651;

	public static final int device_port_lv_cd = 2130837650;
	public static final int device_port_red = 2130837652;
	public static final int device_port_yellow = 2130837653;

	public static final int device_port_yellow_cd_tj = 2130837654;
	public static final int dialog_activity_title_bg = 2130837655;

	public static final int dialog_bg = 2130837656;
	public static final int dialog_corner_translucent_bg = 2130837657;
	public static final int dialog_left = 2130837658;
	public static final int edit_gray_board_bg = 2130837661;
	public static final int edit_label_text_bg = 2130837662;
	public static final int edit_label_text_right_img = 2130837663;
	public static final int edit_view_style = 2130837664;

	public static final int edit_with_image_bg = 2130837665;

	public static final int edittext_bg = 2130837667;

	public static final int edittext_bg_press = 2130837668;
	public static final int edittext_bg_unpress = 2130837669;
	public static final int error_404 = 2130837670;

	/**
	 * exit_mos_btn and its _normal and _pressed forms take three adjacent values, 2130837671 to
	 * 2130837673, because the base name is a prefix of the other two. This adjacency comes from
	 * the sort order and is not something to rely on, as the setting_bg_up_line group further down
	 * shows.
	 */
	public static final int exit_mos_btn = 2130837671;
	public static final int exit_mos_btn_normal = 2130837672;
	public static final int exit_mos_btn_pressed = 2130837673;
	public static final int expand_title_60 = 2130837674;
	public static final int expand_title_bg = 2130837675;
	public static final int feed_back_btn = 2130837676;
	public static final int feed_back_contact = 2130837677;
	public static final int feed_back_content = 2130837678;

	public static final int filter_icon = 2130837680;
	public static final int filter_view_group_bg = 2130837681;
	public static final int foot_item_bg = 2130837682;
	public static final int footer_bar_bg = 2130837683;
	public static final int footerbar_bg = 2130837684;
	public static final int form = 2130837685;
	public static final int founder_logo = 2130837686;
	public static final int func_nav_setting = 2130837687;
	public static final int func_nav_setting_normal = 2130837688;
	public static final int func_nav_setting_pressed = 2130837689;
	public static final int func_nav_switch_bar_gray = 2130837690;
	public static final int func_nav_switch_bar_red = 2130837691;
	public static final int func_nav_tips_bg = 2130837692;

	public static final int gd = 2130837694;
	public static final int gis_filter_bottom = 2130837695;
	public static final int gis_zoom_in = 2130837696;

	public static final int gis_zoom_out = 2130837697;
	public static final int gray_bottom_board_bg = 2130837698;

	public static final int gray_radius_rect = 2130837701;
	public static final int gray_top_line = 2130837702;
	public static final int gridview_work_order_receive_toolbar = 2130837703;

	public static final int guide_background = 2130837704;
	public static final int guide_btn_normal = 2130837705;
	public static final int guide_btn_pressed = 2130837706;
	public static final int guide_experience_btn = 2130837707;
	/**
	 * guide_page_1 to guide_page_3 run from 2130837708 to 2130837710, and guide_page_5 follows
	 * directly at 2130837711. As a result, guide_page_1 + 4 yields guide_page_btn1 (2130837712),
	 * not a page. Pick page constants by name, for example through an explicit array.
	 */
	public static final int guide_page_1 = 2130837708;
	public static final int guide_page_2 = 2130837709;
	public static final int guide_page_3 = 2130837710;
	public static final int guide_page_5 = 2130837711;
	public static final int guide_page_btn1 = 2130837712;
	public static final int guide_page_btn_hide = 2130837713;

	public static final int gwbn_logo = 2130837714;
	public static final int head_image = 2130837715;
	public static final int head_test = 2130837716;

	public static final int home = 2130837717;
	public static final int home_bottom_btn_bg = 2130837718;

	public static final int home_bottom_btn_normal = 2130837719;
	public static final int home_bottom_btn_pressed = 2130837720;
	public static final int home_orange = 2130837721;
	public static final int horizontal_line = 2130837722;
	public static final int ic_action_search = 2130837723;
	public static final int ic_empty = 2130837724;
	public static final int ic_error = 2130837725;
	/**
	 * Looking a value up by name at run time, for example
	 * R$drawable.class.getField("ic_launcher").getInt(null), reads this class and yields
	 * 2130837726. A compiled reference to R$drawable.ic_launcher instead uses the number copied in
	 * when its caller was built. The two agree only while that caller has been recompiled against
	 * the current values.
	 */
	public static final int ic_launcher = 2130837726;
	public static final int ic_notification = 2130837727;
	public static final int ic_pulltorefresh_arrow = 2130837728;
	public static final int ic_stub = 2130837729;
	public static final int icon_failed = 2130837730;

	public static final int icon_marka = 2130837731;

	public static final int icon_pull_loading = 2130837732;
	public static final int icon_scan = 2130837733;
	public static final int icon_search = 2130837734;
	public static final int icon_search_new = 2130837735;
	public static final int icon_succeed = 2130837736;
	public static final int icon_test = 2130837737;

	public static final int iptv_16 = 2130837742;
	public static final int iptv_verify = 2130837743;
	public static final int knot = 2130837744;
	public static final int label_bg = 2130837745;
	public static final int label_page_img_down = 2130837746;
	public static final int label_page_img_up = 2130837747;

	public static final int lable_page_img_bg = 2130837749;
	public static final int lable_page_img_down = 2130837750;
	public static final int layout_border = 2130837751;

	public static final int level_lover = 2130837752;
	public static final int level_nolover = 2130837753;
	public static final int line_arrange = 2130837754;
	public static final int list_item_background = 2130837755;
	public static final int loading = 2130837756;
	public static final int loading_progress = 2130837757;

	public static final int location_search_bg = 2130837758;
	public static final int login_btn = 2130837759;
	public static final int login_btn_bg = 2130837760;
	public static final int login_btn_normal = 2130837761;
	public static final int login_btn_pressed = 2130837762;
	public static final int login_img = 2130837763;
	public static final int login_user_name_img = 2130837764;
	public static final int login_user_password_img = 2130837765;
	public static final int login_user_text_bg = 2130837766;
	public static final int lv_border_gray = 2130837767;
	public static final int lv_border_gray_hasright = 2130837768;
	public static final int man = 2130837770;
	public static final int manual_confirm = 2130837771;

	public static final int map_arrow_bg = 2130837772;
	public static final int map_info_arr_down = 2130837773;
	public static final int map_info_arr_up = 2130837774;
	public static final int map_info_layout_img = 2130837775;
	public static final int map_point = 2130837776;
	public static final int map_point_small = 2130837777;
	public static final int map_title_conten_img = 2130837778;
	public static final int map_title_right_img = 2130837779;
	public static final int map_title_search = 2130837780;
	public static final int map_type_btn = 2130837781;
	public static final int map_type_close = 2130837782;
	public static final int menu_btn = 2130837783;
	public static final int menu_img = 2130837784;
	public static final int mos_check_text = 2130837785;
	public static final int mos_guide_1 = 2130837786;
	public static final int mos_guide_2 = 2130837787;
	public static final int mos_guide_3 = 2130837788;
	public static final int mos_guide_4 = 2130837789;
	public static final int msg_title = 2130837790;
	public static final int my = 2130837791;
	public static final int my_position = 2130837792;
	public static final int navi = 2130837793;
	public static final int navi_map_gps_locked = 2130837794;
	public static final int navi_map_gps_unlocked = 2130837795;
	public static final int near = 2130837796;
	public static final int near_search = 2130837797;
	public static final int new_mos_back = 2130837798;
	public static final int new_mos_delete = 2130837799;

	public static final int new_mos_detail = 2130837800;
	public static final int new_mos_dialog_img = 2130837801;

	public static final int new_mos_home_title_left = 2130837802;
	public static final int new_port_example = 2130837803;

	public static final int new_port_example_three = 2130837804;

	public static final int next_addr = 2130837805;

	public static final int non_color = 2130837806;
	public static final int normal = 2130837807;

	public static final int offline_login_bg = 2130837808;
	public static final int offline_upload = 2130837809;

	public static final int online_login_bg = 2130837810;

	public static final int online_modify_list_item = 2130837811;

	public static final int optical_power = 2130837812;
	public static final int orange_edittext = 2130837813;
	public static final int orange_radius_rect = 2130837814;

	public static final int order_choose = 2130837816;
	public static final int org_floor = 2130837817;
	public static final int org_house = 2130837818;

	public static final int panel_detail_list_item_left_tv_bg = 2130837819;
	public static final int panel_detail_list_item_tv_bg = 2130837820;
	public static final int panle_not_use = 2130837821;
	public static final int panle_use = 2130837822;
	public static final int person_login = 2130837823;
	public static final int person_mail = 2130837824;
	public static final int person_money = 2130837825;
	public static final int person_mun = 2130837826;

	public static final int person_name = 2130837827;

	public static final int person_number = 2130837828;
	public static final int person_part = 2130837829;
	public static final int person_total = 2130837830;
	public static final int personal_bottom_btn_bg = 2130837831;

	public static final int personal_bottom_normal = 2130837832;
	public static final int personal_bottom_pressed = 2130837833;
	public static final int pinehole_circle = 2130837834;

	public static final int pinehole_square = 2130837835;
	public static final int plus = 2130837836;
	public static final int plus50 = 2130837837;

	public static final int point = 2130837838;
	/**
	 * Numeric suffixes sort as text here too, so point_10 (2130837840) falls between point_1
	 * (2130837839) and point_2 (2130837841). Working out point_1 + n - 1 for n = 2 gives
	 * 2130837840, which is point_10. Deriving point_n arithmetically therefore picks the wrong
	 * constant for every n from 2 to 10, and for n = 10 it lands on point_9 at 2130837848.
	 */
	public static final int point_1 = 2130837839;
	public static final int point_10 = 2130837840;
	public static final int point_2 = 2130837841;
	public static final int point_3 = 2130837842;
	public static final int point_4 = 2130837843;
	public static final int point_5 = 2130837844;
	public static final int point_6 = 2130837845;
	public static final int point_7 = 2130837846;
	public static final int point_8 = 2130837847;
	public static final int point_9 = 2130837848;
	public static final int point_blue = 2130837849;
	public static final int point_red = 2130837850;
	public static final int point_red_c = 2130837851;

	public static final int port_or_ctr_sts = 2130837853;
	public static final int print = 2130837854;
	public static final int process = 2130837855;
	public static final int process_lift1 = 2130837856;
	public static final int pull_icon_big = 2130837857;
	public static final int pullup_icon_big = 2130837858;
	public static final int qr_code_gray = 2130837859;
	public static final int radio_checked = 2130837860;
	public static final int radio_normal = 2130837861;
	public static final int radio_select = 2130837862;
	public static final int receipt = 2130837863;
	public static final int rectangle_white_bg = 2130837864;
	public static final int red_floor = 2130837865;
	public static final int red_oval = 2130837866;
	public static final int red_tri = 2130837867;
	public static final int repeal = 2130837868;
	public static final int replace_terminal = 2130837869;
	public static final int report_type_bg = 2130837870;

	/**
	 * Neighbouring res_asgn_ fields do not have neighbouring numbers: cimg is 2130837874, gimg is
	 * 2130837877 and kimg is 2130837879, and timg jumps to 2130837885. Any loop over this group
	 * must list the constants explicitly.
	 */
	public static final int res_asgn_cimg = 2130837874;

	public static final int res_asgn_gimg = 2130837877;
	public static final int res_asgn_kimg = 2130837879;

	public static final int res_asgn_timg = 2130837885;
	public static final int res_asgn_ximg = 2130837886;
	public static final int res_asgn_yimg = 2130837887;

	public static final int res_asgn_zhimg = 2130837888;

	public static final int res_asgn_zimg = 2130837890;
	public static final int res_maintain = 2130837892;
	public static final int resource_backfill_itm = 2130837894;
	public static final int resource_inspection_sublist_item_img = 2130837895;
	public static final int right_map = 2130837896;
	public static final int right_or = 2130837897;

	public static final int rms = 2130837898;

	/**
	 * rms_0_scan, rms_1_asgn and rms_2_query take 2130837899 to 2130837901, directly after rms at
	 * 2130837898. The digits (codes 48 to 50) sort before the lowercase letters that begin the
	 * later rms_ names, so these three come first.
	 */
	public static final int rms_0_scan = 2130837899;
	public static final int rms_1_asgn = 2130837900;
	public static final int rms_2_query = 2130837901;
	public static final int rms_optical_change = 2130837902;
	public static final int rms_project_test = 2130837903;
	public static final int rms_res_accept = 2130837904;
	public static final int rms_res_add_campaign = 2130837905;
	public static final int rms_res_add_resource = 2130837906;
	public static final int rms_res_addr = 2130837907;
	public static final int rms_res_addr6_management = 2130837908;
	public static final int rms_res_addr_cover = 2130837909;
	public static final int rms_res_advert = 2130837910;
	public static final int rms_res_analysis = 2130837911;
	public static final int rms_res_arcgis = 2130837912;
	public static final int rms_res_asgn = 2130837913;
	public static final int rms_res_ass_int_coll = 2130837914;
	public static final int rms_res_business_hall = 2130837915;
	public static final int rms_res_check = 2130837916;
	public static final int rms_res_com_coll = 2130837917;
	public static final int rms_res_community = 2130837918;
	public static final int rms_res_community_operation = 2130837919;
	public static final int rms_res_cover = 2130837920;
	public static final int rms_res_fie_manage = 2130837921;
	public static final int rms_res_free_order = 2130837922;
	public static final int rms_res_fryshop = 2130837923;
	public static final int rms_res_inspect = 2130837924;
	public static final int rms_res_interactive_grid = 2130837925;
	public static final int rms_res_line_arrange = 2130837926;
	public static final int rms_res_location_check = 2130837927;
	public static final int rms_res_locationcollect = 2130837928;
	public static final int rms_res_logic_conn = 2130837929;
	public static final int rms_res_m_gr = 2130837930;
	public static final int rms_res_maintain = 2130837931;
	public static final int rms_res_manage = 2130837932;
	public static final int rms_res_marketing = 2130837933;
	public static final int rms_res_mgr = 2130837934;
	public static final int rms_res_near = 2130837935;
	public static final int rms_res_patrol_manage = 2130837936;
	public static final int rms_res_process_query = 2130837937;
	public static final int rms_res_project = 2130837938;
	public static final int rms_res_query = 2130837939;
	public static final int rms_res_query_4gd = 2130837940;
	public static final int rms_res_remove_identificatioin = 2130837941;
	public static final int rms_res_report = 2130837942;
	public static final int rms_res_route = 2130837943;
	public static final int rms_res_terminal_in = 2130837944;
	public static final int rms_res_terminal_out = 2130837945;
	public static final int rms_res_terminal_receive = 2130837946;
	public static final int rms_res_update_order = 2130837947;
	public static final int rms_res_user_markinfo = 2130837948;
	public static final int rms_res_wo = 2130837949;
	public static final int rms_terminal = 2130837950;
	public static final int rmsm_down = 2130837951;
	public static final int search = 2130837952;
	public static final int search_edit = 2130837953;
	public static final int search_label_indicator_check = 2130837954;
	public static final int search_view_bg = 2130837955;
	public static final int select_from_photo_album_title_bg = 2130837956;
	public static final int select_item_detail = 2130837957;
	public static final int selected = 2130837958;

	public static final int setting = 2130837960;
	public static final int setting_bg_down = 2130837961;
	public static final int setting_bg_down_normal = 2130837962;
	public static final int setting_bg_down_press = 2130837963;
	public static final int setting_bg_mid = 2130837964;
	public static final int setting_bg_mid_nomal = 2130837965;
	public static final int setting_bg_mid_pressed = 2130837966;
	public static final int setting_bg_up = 2130837967;
	/**
	 * setting_bg_up_line (2130837968) and its _normal and _pressed forms are numbered before
	 * setting_bg_up_normal (2130837971) because 'l' sorts before 'n'. The plain, normal and
	 * pressed forms of one item therefore need not sit on adjacent values.
	 */
	public static final int setting_bg_up_line = 2130837968;
	public static final int setting_bg_up_line_normal = 2130837969;
	public static final int setting_bg_up_line_pressed = 2130837970;
	public static final int setting_bg_up_normal = 2130837971;
	public static final int setting_bg_up_press = 2130837972;
	public static final int setting_bottom_btn_bg = 2130837973;
	public static final int setting_bottom_btn_normal = 2130837974;
	public static final int setting_bottom_btn_pressed = 2130837975;
	public static final int setting_off = 2130837976;

	public static final int setting_on = 2130837977;
	public static final int show_head_toast_bg = 2130837978;
	public static final int slidebg = 2130837980;

	public static final int sliding_menu_border = 2130837981;
	public static final int sms_login_bg = 2130837982;
	public static final int so_sign = 2130837983;

	public static final int surface = 2130837984;
	public static final int switch_checkbox_selector = 2130837985;

	public static final int sym_keyboard_delete = 2130837986;

	public static final int tab_left_more = 2130837987;
	public static final int tab_press = 2130837988;
	public static final int tab_right_more = 2130837989;

	/**
	 * The four normal colours take 2130837990 to 2130837993 and the four selected ones take
	 * 2130837994 to 2130837997, both in blue, orange, red, yellow order. As a result, each
	 * selected value equals its normal one plus 4, but nothing in this class guarantees that
	 * offset, so map the pairs by name.
	 */
	public static final int tabview_normal_blue = 2130837990;
	public static final int tabview_normal_orange = 2130837991;
	public static final int tabview_normal_red = 2130837992;

	public static final int tabview_normal_yellow = 2130837993;
	public static final int tabview_selected_blue = 2130837994;
	public static final int tabview_selected_orange = 2130837995;
	public static final int tabview_selected_red = 2130837996;
	public static final int tabview_selected_yellow = 2130837997;
	public static final int take_photo_cancle_bg = 2130837998;
	public static final int take_photo_title_bg = 2130837999;
	public static final int tel_16 = 2130838000;
	public static final int telecom_logo = 2130838001;
	public static final int terminal_confirm = 2130838002;
	public static final int text_view_background = 2130838003;
	public static final int tietong_logo = 2130838004;
	public static final int title_bar_bg = 2130838005;
	public static final int title_bg100 = 2130838006;
	public static final int title_bg80 = 2130838007;
	public static final int title_edit_bg = 2130838008;
	public static final int title_left_btn_back = 2130838009;
	public static final int title_right_img = 2130838010;
	public static final int title_right_img_edit = 2130838011;
	public static final int title_save_btn = 2130838012;
	public static final int title_save_btn_black = 2130838013;
	public static final int title_save_btn_ora = 2130838014;
	public static final int title_search_btn_bg = 2130838015;
	public static final int titlebar_bg = 2130838016;
	public static final int titlebar_bg1 = 2130838017;
	public static final int titlebar_img_btn_back = 2130838018;
	public static final int titlebar_img_btn_back_normal = 2130838019;
	public static final int titlebar_img_btn_back_pressed = 2130838020;
	public static final int titlebar_img_btn_down_arrow = 2130838021;
	public static final int titlebar_img_btn_reload = 2130838022;
	public static final int titlebar_img_btn_reload_normal = 2130838023;
	public static final int titlebar_img_btn_reload_pressed = 2130838024;
	public static final int titlebar_text_bg = 2130838025;
	public static final int titlebar_title_bg = 2130838026;
	public static final int titlebar_title_pressed = 2130838027;
	public static final int tra = 2130838029;

	public static final int tri_d = 2130838030;
	public static final int tri_r = 2130838031;

	public static final int type_list_item_selector = 2130838032;
	public static final int type_list_item_tv_selector = 2130838033;

	public static final int upload_img_title_bg = 2130838034;

	public static final int user_photo = 2130838036;
	public static final int view_pager_fragment_bg = 2130838037;
	public static final int view_search_off = 2130838038;
	public static final int view_search_on = 2130838039;
	/**
	 * The fragment backgrounds are numbered by the spelled-out word, not by the number it names:
	 * eight (2130838040), five, four, nine, one, seven, six, two (2130838047). So one is
	 * 2130838044 and two is 2130838047, and code that works by position needs its own table from
	 * position to constant.
	 */
	public static final int viewpager_fragment_eight_bg = 2130838040;
	public static final int viewpager_fragment_five_bg = 2130838041;
	public static final int viewpager_fragment_four_bg = 2130838042;
	public static final int viewpager_fragment_nine_bg = 2130838043;
	public static final int viewpager_fragment_one_bg = 2130838044;
	public static final int viewpager_fragment_seven_bg = 2130838045;
	public static final int viewpager_fragment_six_bg = 2130838046;
	public static final int viewpager_fragment_two_bg = 2130838047;
	public static final int viewpager_title_bg = 2130838048;
	public static final int viewpager_title_eight_bg = 2130838049;
	public static final int viewpager_title_eight_normal_bg = 2130838050;
	public static final int viewpager_title_eight_select_bg = 2130838051;
	public static final int viewpager_title_five_bg = 2130838052;
	public static final int viewpager_title_five_normal_bg = 2130838053;

	public static final int viewpager_title_five_select_bg = 2130838054;
	public static final int viewpager_title_four_bg = 2130838055;
	public static final int viewpager_title_four_normal_bg = 2130838056;
	public static final int viewpager_title_four_select_bg = 2130838057;
	public static final int viewpager_title_nine_bg = 2130838058;
	public static final int viewpager_title_nine_normal_bg = 2130838059;
	public static final int viewpager_title_nine_select_bg = 2130838060;
	public static final int viewpager_title_one_bg = 2130838061;
	public static final int viewpager_title_one_normal_bg = 2130838062;
	public static final int viewpager_title_one_select_bg = 2130838063;
	public static final int viewpager_title_seven_bg = 2130838064;
	public static final int viewpager_title_seven_normal_bg = 2130838065;

	public static final int viewpager_title_seven_select_bg = 2130838066;
	public static final int viewpager_title_six_bg = 2130838067;
	public static final int viewpager_title_six_normal_bg = 2130838068;
	public static final int viewpager_title_six_select_bg = 2130838069;
	public static final int viewpager_title_three_bg = 2130838070;
	public static final int viewpager_title_three_normal_bg = 2130838071;
	public static final int viewpager_title_two_bg = 2130838072;
	public static final int viewpager_title_two_normal_bg = 2130838073;
	public static final int viewpager_title_two_select_bg = 2130838074;
	/**
	 * with_frame_bg is declared among the v names but is numbered 2130838095, which places it
	 * between white_radius_rect (2130838094) and wo (2130838096) further down. Here again the
	 * numbering follows name order, not line order.
	 */
	public static final int with_frame_bg = 2130838095;

	/**
	 * The vpi__ names with a double underscore (2130838077 to 2130838083) come before
	 * vpi_tab_text_bg (2130838084) because the second '_' (95) sorts before 't' (116).
	 * vpi_tab_text_bg_blue through _yellow then take 2130838085 to 2130838088, in the same colour
	 * order as the tabview_ groups.
	 */
	public static final int vpi__tab_indicator = 2130838077;
	public static final int vpi__tab_selected_focused_holo = 2130838078;
	public static final int vpi__tab_selected_holo = 2130838079;
	public static final int vpi__tab_selected_pressed_holo = 2130838080;
	public static final int vpi__tab_unselected_focused_holo = 2130838081;
	public static final int vpi__tab_unselected_holo = 2130838082;
	public static final int vpi__tab_unselected_pressed_holo = 2130838083;
	public static final int vpi_tab_text_bg = 2130838084;
	public static final int vpi_tab_text_bg_blue = 2130838085;
	public static final int vpi_tab_text_bg_orange = 2130838086;
	public static final int vpi_tab_text_bg_red = 2130838087;
	public static final int vpi_tab_text_bg_yellow = 2130838088;
	public static final int weather_test = 2130838089;
	/**
	 * welcome, welcome_no, welcome_rms and welcome_rms_sx take four consecutive values starting at
	 * 2130838090. A name that is a prefix of another, such as welcome_rms before welcome_rms_sx,
	 * always sorts and is numbered first.
	 */
	public static final int welcome = 2130838090;
	public static final int welcome_no = 2130838091;
	public static final int welcome_rms = 2130838092;
	public static final int welcome_rms_sx = 2130838093;

	public static final int white_radius_rect = 2130838094;
	/**
	 * wo is 2130838096 but wodetail_left_more is 2130838100, a jump of 4, and no field here holds
	 * 2130838097 to 2130838099. The number of fields between two names therefore does not give the
	 * distance between their values.
	 */
	public static final int wo = 2130838096;
	public static final int wodetail_left_more = 2130838100;
	public static final int wodetail_right_more = 2130838101;

	public static final int women = 2130838102;
	public static final int women_love = 2130838103;
	public static final int women_love1 = 2130838104;
	public static final int wooo = 2130838105;
	/**
	 * xdsl_16 has the highest value, 2130838106, which is 602 above the lowest (2130837504). An
	 * array indexed by value minus 2130837504 would need 603 slots, and some slots would match no
	 * field here because the numbering skips values.
	 */
	public static final int xdsl_16 = 2130838106;
}
