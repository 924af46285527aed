/*
 * Gives each layout name a fixed int value that other code can refer to by name instead of by
 * number. Every member is a public static final int set from a literal, so each is a compile-time
 * constant that a referencing class copies into itself; a changed value here reaches callers only
 * once they are recompiled. There are no methods and no instance state, and nothing here reads or
 * writes the fields. The 244 values rise strictly in the order listed, so no two names share a
 * number.
 */
package com.talrivex.res.asgn;

/**
 * Being final, the class cannot be subclassed, and since it holds only static fields an instance
 * would carry no data. The dollar sign is an ordinary identifier character here, so callers write
 * R$layout.activity_main.
 */
public final class R$layout {
    /**
     * This is the lowest value, and work_order_activity at 2130969092 is the highest: a span of
     * 516, or 517 possible values, of which 244 are named. The numbers are therefore not
     * contiguous, and a name's place in the list does not give its value.
     */
    public static final int ac_image_grid = 2130968576;
    public static final int ac_image_pager = 2130968577;
    public static final int ac_scan_login = 2130968578;
    /**
     * Gap example: ac_scan_login is 2130968578 and activity_about is 2130968580, so no field here
     * names 2130968579. Code that steps from one value to the next by adding 1 lands on unnamed
     * numbers.
     */
    public static final int activity_about = 2130968580;
    public static final int activity_about_item = 2130968581;
    public static final int activity_alert_dialog = 2130968586;
    public static final int activity_calendar_view = 2130968587;
    public static final int activity_camera = 2130968588;
    public static final int activity_device_list_manager = 2130968595;
    public static final int activity_dialog_port_conn_query = 2130968596;
    public static final int activity_feedback = 2130968597;
    /**
     * activity_feedback (2130968597) and activity_feedbak (2130968598) are separate constants one
     * apart. Using one name in place of the other compiles without complaint and yields the other
     * value.
     */
    public static final int activity_feedbak = 2130968598;
    public static final int activity_home = 2130968600;
    /**
     * This activity_main is 2130968603, while R$menu has its own activity_main at 2131755008. Both
     * names compile because they live in separate classes, but statically importing both makes a
     * bare activity_main ambiguous, and the compiler rejects the reference.
     */
    public static final int activity_main = 2130968603;
    public static final int activity_preview = 2130968604;
    public static final int activity_res_workitem_detail = 2130968607;
    public static final int activity_set_up = 2130968609;
    public static final int activity_terminal_in = 2130968610;
    public static final int activity_terminal_list_manager = 2130968611;
    public static final int activity_terminal_out = 2130968612;
    public static final int activity_test = 2130968613;
    public static final int activity_test_ormlite = 2130968614;
    public static final int add_update_order_4sx_fragment_activity = 2130968624;
    public static final int addr_associate_list_item = 2130968643;
    public static final int addr_list_item = 2130968651;
    public static final int addr_query_activity = 2130968653;
    public static final int addr_query_bd_activity = 2130968654;
    public static final int addr_query_db_activity = 2130968655;
    public static final int asgn_4nm_dialog = 2130968667;
    public static final int asgn_dialog_title = 2130968668;
    public static final int asgn_turn_install_4nm_dialog = 2130968669;
    /**
     * back_dialog (2130968672) and back_dialog1 (2130968673) are distinct neighbours. The trailing
     * digit is only part of the name and cannot be computed with.
     */
    public static final int back_dialog = 2130968672;
    public static final int back_dialog1 = 2130968673;
    public static final int bar_code = 2130968674;
    public static final int base_action_bar_activity = 2130968677;
    public static final int base_list_activity = 2130968679;
    public static final int base_list_fragment = 2130968680;
    public static final int bluetooth_item = 2130968682;
    public static final int bluetooth_server_view = 2130968683;
    public static final int bottom_expand_view = 2130968684;
    public static final int camera_mvp_activity = 2130968689;
    public static final int capture = 2130968690;
    /**
     * Every field is a plain int, so a constant from R$string or R$menu can be passed where a
     * layout value is expected and still compile. Only the ranges tell them apart: layout values
     * run from 2130968576 to 2130969092, which is below every value in R$raw, R$string and R$menu.
     */
    public static final int change_wo_base_layout = 2130968692;
    public static final int check_number_login_activity = 2130968697;
    public static final int combo_by_table_item = 2130968704;
    public static final int combo_by_table_query_activity = 2130968705;
    public static final int confirm_dialog = 2130968709;
    public static final int conn_item_topo = 2130968711;
    public static final int construction_personnel_activity = 2130968713;
    public static final int contact_activity = 2130968714;
    public static final int currency_device_activity = 2130968720;
    public static final int currency_device_item = 2130968721;
    public static final int custom_dialog_list_item = 2130968723;
    public static final int custom_dialog_view = 2130968724;
    public static final int date_picker_view = 2130968728;
    public static final int deivce_list_more_serch_view = 2130968729;
    public static final int detail_bottom_menu_fragment = 2130968730;
    public static final int device_base_info_fragment = 2130968732;
    public static final int device_common_list_item = 2130968733;
    public static final int device_connector_info = 2130968734;
    public static final int device_list_common_activity = 2130968745;
    public static final int device_list_common_query_activity = 2130968746;
    public static final int device_module_info = 2130968749;
    public static final int device_panel_dailog = 2130968754;
    public static final int device_panel_list_item = 2130968762;
    public static final int device_query_linkage_activity = 2130968765;
    public static final int dialog_back_bussiness = 2130968770;
    public static final int dialog_check_obd_reswo = 2130968771;
    public static final int dialog_hb = 2130968772;
    public static final int dialog_hb_wofailreturn = 2130968773;
    public static final int dialog_refused = 2130968775;
    public static final int dialog_res_asgn_confirm = 2130968776;
    public static final int dialog_resell = 2130968777;
    /**
     * dialog_title (2130968778), asgn_dialog_title (2130968668) and title (2130969063) are three
     * unrelated constants. Similar names imply nothing about shared or nearby values.
     */
    public static final int dialog_title = 2130968778;
    public static final int dialog_view = 2130968779;
    public static final int dialog_wo_gps_input = 2130968780;
    public static final int dialog_wo_res_wait = 2130968781;
    public static final int edit_ip_view = 2130968784;
    public static final int edit_label_text = 2130968785;
    /**
     * edit_label_text, edit_label_text_layout and edit_label_text_view hold the consecutive values
     * 2130968785 to 2130968787. label_text, label_text_layout and label_text_view likewise hold
     * 2130968885 to 2130968887, exactly 100 higher each, but nothing in the code ties the two runs
     * together.
     */
    public static final int edit_label_text_layout = 2130968786;
    public static final int edit_label_text_view = 2130968787;
    public static final int fetch_list_hb_fragment = 2130968788;
    public static final int fetch_list_nm_fragment = 2130968789;
    public static final int fetch_wo_hb_activity = 2130968790;
    public static final int fetch_wo_list_hb_activity = 2130968791;
    public static final int fetch_wo_list_item = 2130968792;
    public static final int fetch_wo_nm_list_item = 2130968793;
    public static final int filter_search_view = 2130968794;
    public static final int filter_view_gravity_middle_layout = 2130968795;
    public static final int filter_view_gravity_right_layout = 2130968796;
    public static final int flow_include = 2130968797;
    public static final int foot_view_loading = 2130968798;
    /**
     * A local variable or parameter named fragment shadows a statically imported fragment field,
     * so where both are in scope, write R$layout.fragment to get 2130968799.
     */
    public static final int fragment = 2130968799;
    public static final int fragment_bottom_menu = 2130968800;
    public static final int fragment_home_container = 2130968802;
    public static final int fragment_item = 2130968803;
    public static final int fragment_personal = 2130968804;
    public static final int fragment_photo_info = 2130968805;
    public static final int fragment_res_confirm = 2130968806;
    public static final int fragment_res_confirm_ess = 2130968807;
    public static final int fragment_set_up = 2130968808;
    public static final int fragment_settings = 2130968809;
    public static final int func_nav_activity = 2130968816;
    public static final int func_nav_footer = 2130968817;
    public static final int func_nav_item = 2130968818;
    public static final int general_device_select_activity = 2130968819;
    /**
     * Every value in this class is distinct and a constant expression, so any of these fields can
     * serve as a case label in one switch without a duplicate-label error.
     */
    public static final int home_activity = 2130968823;
    public static final int home_circle_fragment = 2130968824;
    public static final int home_circle_gallery_item = 2130968825;
    public static final int home_top_fragment = 2130968826;
    public static final int include_title = 2130968827;
    public static final int iptv_modify_activity = 2130968830;
    public static final int item_addr_query_2bd_list = 2130968840;
    public static final int item_circuit_topo_blank = 2130968844;
    public static final int item_circuit_topo_single = 2130968846;
    public static final int item_device_base_info = 2130968853;
    public static final int item_device_list_manager = 2130968855;
    public static final int item_expand_gridview = 2130968858;
    public static final int item_fragment_photo = 2130968859;
    public static final int item_grid_image = 2130968860;
    public static final int item_pager_image = 2130968861;
    public static final int item_photo_info_mvp_fragment = 2130968863;
    /**
     * item_query_addr6 to item_query_addr8 are 2130968865 to 2130968867, and query_addr6_activity
     * to query_addr8_activity (below) are 2130968979 to 2130968981. Each run is consecutive and
     * follows the digit order, but the digit alone does not give the value, so each name must be
     * used as written.
     */
    public static final int item_query_addr6 = 2130968865;
    public static final int item_query_addr7 = 2130968866;
    public static final int item_query_addr8 = 2130968867;
    public static final int item_res_calc_list = 2130968868;
    public static final int item_res_type = 2130968869;
    public static final int item_scroll_title = 2130968875;
    public static final int item_selectlablepage_list = 2130968876;
    public static final int item_so_list_activity = 2130968877;
    public static final int item_terminal_list = 2130968879;
    public static final int item_terminal_out_listview = 2130968880;
    public static final int item_user_device_list_manager = 2130968881;
    public static final int keyboard_view = 2130968882;
    public static final int label_check_box_view = 2130968884;
    public static final int label_text = 2130968885;
    public static final int label_text_layout = 2130968886;
    public static final int label_text_view = 2130968887;
    public static final int last_addr_activity = 2130968888;
    public static final int last_addr_item = 2130968889;
    public static final int left_menu_frame = 2130968890;
    public static final int letter_side_bar = 2130968891;
    public static final int light_device_panel_grid_item = 2130968892;
    public static final int light_device_panel_info = 2130968893;
    public static final int line_correct_info_4sx_fragment = 2130968895;
    public static final int list_more_activity = 2130968901;
    public static final int list_more_item = 2130968902;
    public static final int list_query_activity = 2130968903;
    public static final int load_more = 2130968904;
    public static final int login_activity = 2130968908;
    public static final int mac_terminal_receive = 2130968909;
    public static final int main_login_activity = 2130968910;
    public static final int main_menu_fragment = 2130968911;
    public static final int map_title = 2130968913;
    public static final int mark_activity = 2130968914;
    public static final int menu_img = 2130968917;
    public static final int mid_fragment = 2130968918;
    public static final int modem_add_activity = 2130968921;
    public static final int modify_password_activity = 2130968923;
    /**
     * mos_guide_page_1 to mos_guide_page_4 are 2130968927 to 2130968930, one apart. An expression
     * such as mos_guide_page_1 + (n - 1) matches a field only for n from 1 to 4. For n = 5 it
     * gives 2130968931, which no field here names.
     */
    public static final int mos_guide_activity = 2130968926;
    public static final int mos_guide_page_1 = 2130968927;
    public static final int mos_guide_page_2 = 2130968928;
    public static final int mos_guide_page_3 = 2130968929;
    public static final int mos_guide_page_4 = 2130968930;
    public static final int nm_term_query_item = 2130968937;
    public static final int nm_term_used_qry_acivity = 2130968938;
    public static final int notification = 2130968940;
    public static final int obd_device_dialog_item = 2130968945;
    public static final int old_resource_activity = 2130968950;
    public static final int photo_info_mvp_fragment = 2130968959;
    public static final int port_conn_list_item = 2130968967;
    public static final int printlayout = 2130968970;
    public static final int progress_dialog = 2130968971;
    public static final int pull_expand_view = 2130968972;
    public static final int pull_expend_view_4workitem_detail = 2130968976;
    public static final int pull_to_refresh = 2130968977;
    public static final int pull_to_refresh_header = 2130968978;
    public static final int query_addr6_activity = 2130968979;
    public static final int query_addr7_activity = 2130968980;
    public static final int query_addr8_activity = 2130968981;
    public static final int refresh_head = 2130968986;
    public static final int refund_dialog_activity = 2130968987;
    public static final int res_asgn_4fttb_activity = 2130968995;
    public static final int res_asgn_nm_activity = 2130968996;
    public static final int res_confirm_activity = 2130968999;
    public static final int res_confirm_dialog = 2130969000;
    public static final int res_confirm_fragment_activity = 2130969001;
    public static final int res_confirm_iptv_include = 2130969002;
    public static final int res_info_base_layout = 2130969006;
    public static final int rms_pull_to_refresh_view = 2130969015;
    public static final int route_list_info_fragment = 2130969016;
    public static final int scan_selector_item_view = 2130969018;
    public static final int select_item = 2130969022;
    public static final int select_item_layout = 2130969023;
    public static final int select_take_photo_dialog = 2130969024;
    public static final int setting_select_item = 2130969027;
    public static final int show_location_activity = 2130969028;
    public static final int simple_list_item = 2130969029;
    public static final int simple_list_layout = 2130969030;
    public static final int simple_spinner_item_asgn = 2130969031;
    public static final int slidingmenumain = 2130969032;
    public static final int sms_checknumber_activity = 2130969033;
    public static final int so_construction_detail_activity = 2130969034;
    public static final int so_list_activity = 2130969035;
    public static final int so_process_activity = 2130969036;
    public static final int softupdate_progress = 2130969037;
    public static final int spinner_item_layout = 2130969039;
    public static final int spinner_view = 2130969040;
    public static final int spinner_window_layout = 2130969041;
    public static final int svo_query_acivity = 2130969043;
    public static final int svo_query_item = 2130969044;
    public static final int switch_group_item = 2130969045;
    public static final int tab_view_activity = 2130969049;
    public static final int tab_view_main_view = 2130969050;
    public static final int terminal_receive_activity = 2130969055;
    public static final int test_fragment = 2130969059;
    public static final int test_login_activity = 2130969060;
    public static final int test_main_activity = 2130969061;
    public static final int time_picker_view = 2130969062;
    public static final int title = 2130969063;
    public static final int tj_photo_layout = 2130969064;
    public static final int tj_route_list_info_fragment = 2130969065;
    public static final int tj_show_location_activity = 2130969066;
    public static final int ui_search_title_bar_view = 2130969070;
    public static final int ui_show_location_activity = 2130969071;
    public static final int update_order_4sx_fragment_activity = 2130969072;
    public static final int update_order_order_pending_4sx_list_item = 2130969073;
    public static final int update_order_order_processed_4sx_list_item = 2130969074;
    public static final int update_order_pending_4sx_list_fragment = 2130969075;
    public static final int update_order_processed_4sx_list_fragment = 2130969076;
    public static final int view_pager_activity = 2130969077;
    public static final int welcome_activity = 2130969079;
    public static final int withdraw_bussiness_activity = 2130969081;
    public static final int wo_cbss_busi_activity = 2130969082;
    public static final int wo_detail_info_activity = 2130969083;
    public static final int wo_list_activity = 2130969084;
    public static final int wo_list_hb_fragment = 2130969085;
    public static final int wo_list_item = 2130969086;
    public static final int wo_list_nm_activity = 2130969087;
    /**
     * wo_lsit_nm_item (2130969088) and wo_list_nm_activity (2130969087) differ in spelling as well
     * as suffix. References must use each name exactly as declared.
     */
    public static final int wo_lsit_nm_item = 2130969088;
    public static final int wo_res_calc_activity = 2130969089;
    public static final int wo_res_calc_dialog_view = 2130969090;
    public static final int wo_type_grid_tiem = 2130969091;
    /**
     * This is the largest value in the class. Every field above it is smaller, so sorting the
     * fields by value reproduces the listed order.
     */
    public static final int work_order_activity = 2130969092;
}
