/*
 * Holds Android layout resource IDs as public static final int constants, one per layout, with no
 * methods and no state. Code elsewhere reads a field such as activity_home and passes the number
 * to Android APIs that take a layout resource ID. In Android's packed ID format, every value here
 * starts with 0x7f04: the package byte 0x7f, then the type byte shared by this class. The low 16
 * bits are the entry index. The fields are listed by name, and their indexes rise in that same
 * order, but with gaps between some of them.
 */
package com.talrivex.res.locationcollect;

/**
 * Each field is a compile-time constant set from a literal, so javac copies the number into every
 * class that reads it. A changed value here only takes effect in classes compiled again against
 * it. The same property lets these fields serve as case labels in a switch over a layout ID.
 */
public final class R$layout {
    /**
     * This is entry index 0, the lowest value in the class.
     */
    public static final int ac_image_grid = 0x7f040000;
    public static final int ac_image_pager = 0x7f040001;
    public static final int ac_scan_login = 0x7f040002;
    /**
     * The numbering skips here: ac_scan_login is 0x7f040002 and this field is 0x7f040004, so no
     * field holds 0x7f040003. Code must not walk a numeric range assuming every value in it names
     * a layout in this class.
     */
    public static final int activity_about = 0x7f040004;
    public static final int activity_about_item = 0x7f040005;
    public static final int activity_alert_dialog = 0x7f04000a;
    public static final int activity_calendar_view = 0x7f04000b;
    public static final int activity_camera = 0x7f04000c;
    /**
     * This is another gap: activity_camera is 0x7f04000c and this field is 0x7f040011, leaving
     * 0x7f04000d to 0x7f040010 unused among the shown fields.
     */
    public static final int activity_current_pos_map = 0x7f040011;
    public static final int activity_device_list_manager = 0x7f040013;
    public static final int activity_dialog_port_conn_query = 0x7f040014;
    /**
     * activity_feedback (0x7f040015) and activity_feedbak on the next line (0x7f040016) are
     * separate constants with adjacent indexes. Using the other spelling compiles without
     * complaint but selects a different entry.
     */
    public static final int activity_feedback = 0x7f040015;
    public static final int activity_feedbak = 0x7f040016;
    public static final int activity_home = 0x7f040018;
    public static final int activity_location_collect = 0x7f04001a;
    /**
     * R$menu also has a field named activity_main, with the value 0x7f100000. The class named in
     * the reference decides which of the two numbers is used.
     */
    public static final int activity_main = 0x7f04001b;
    public static final int activity_preview = 0x7f04001c;
    public static final int activity_set_up = 0x7f040021;
    public static final int activity_test = 0x7f040025;
    public static final int activity_test_ormlite = 0x7f040026;
    public static final int add_update_order_4sx_fragment_activity = 0x7f040030;
    public static final int addr_associate_list_item = 0x7f040043;
    public static final int addr_list_item = 0x7f04004b;
    public static final int addr_query_activity = 0x7f04004d;
    /**
     * addr_query_bd_activity (0x7f04004e) and addr_query_db_activity (0x7f04004f) are distinct
     * constants whose names differ only in the order of two letters.
     */
    public static final int addr_query_bd_activity = 0x7f04004e;
    public static final int addr_query_db_activity = 0x7f04004f;
    public static final int asgn_4nm_dialog = 0x7f04005b;
    public static final int back_dialog1 = 0x7f040061;
    public static final int bar_code = 0x7f040062;
    public static final int base_action_bar_activity = 0x7f040065;
    public static final int bluetooth_item = 0x7f04006a;
    public static final int bluetooth_server_view = 0x7f04006b;
    public static final int bottom_expand_view = 0x7f04006c;
    public static final int camera_mvp_activity = 0x7f040071;
    public static final int capture = 0x7f040072;
    public static final int check_number_login_activity = 0x7f040079;
    public static final int combo_by_table_item = 0x7f040080;
    public static final int combo_by_table_query_activity = 0x7f040081;
    public static final int confirm_dialog = 0x7f040085;
    public static final int conn_item_topo = 0x7f040087;
    public static final int construction_personnel_activity = 0x7f040089;
    public static final int currency_device_activity = 0x7f040090;
    public static final int currency_device_item = 0x7f040091;
    public static final int custom_dialog_list_item = 0x7f040093;
    public static final int custom_dialog_view = 0x7f040094;
    public static final int date_picker_view = 0x7f040098;
    public static final int deivce_list_more_serch_view = 0x7f040099;
    public static final int detail_bottom_menu_fragment = 0x7f04009a;
    public static final int device_base_info_fragment = 0x7f04009c;
    public static final int device_common_list_item = 0x7f04009d;
    public static final int device_connector_info = 0x7f04009e;
    public static final int device_list_common_activity = 0x7f0400a9;
    public static final int device_list_common_query_activity = 0x7f0400aa;
    public static final int device_module_info = 0x7f0400ad;
    public static final int device_panel_dailog = 0x7f0400b2;
    public static final int device_panel_list_item = 0x7f0400ba;
    public static final int device_query_linkage_activity = 0x7f0400bd;
    public static final int dialog_title = 0x7f0400ca;
    public static final int dialog_view = 0x7f0400cb;
    public static final int edit_ip_view = 0x7f0400d0;
    public static final int edit_label_text = 0x7f0400d1;
    public static final int edit_label_text_layout = 0x7f0400d2;
    public static final int edit_label_text_view = 0x7f0400d3;
    public static final int filter_search_view = 0x7f0400da;
    public static final int filter_view_gravity_middle_layout = 0x7f0400db;
    public static final int filter_view_gravity_right_layout = 0x7f0400dc;
    public static final int foot_view_loading = 0x7f0400de;
    /**
     * The whole field name is fragment, and its value 0x7f0400df is unrelated to
     * fragment_bottom_menu or fragment_item, which follow it with their own indexes.
     */
    public static final int fragment = 0x7f0400df;
    public static final int fragment_bottom_menu = 0x7f0400e0;
    public static final int fragment_home_container = 0x7f0400e2;
    public static final int fragment_item = 0x7f0400e3;
    public static final int fragment_personal = 0x7f0400e4;
    public static final int fragment_set_up = 0x7f0400e8;
    public static final int fragment_settings = 0x7f0400e9;
    public static final int func_nav_activity = 0x7f0400f0;
    public static final int func_nav_footer = 0x7f0400f1;
    public static final int func_nav_item = 0x7f0400f2;
    public static final int general_device_select_activity = 0x7f0400f3;
    public static final int home_activity = 0x7f0400f7;
    public static final int home_circle_fragment = 0x7f0400f8;
    public static final int home_circle_gallery_item = 0x7f0400f9;
    public static final int home_top_fragment = 0x7f0400fa;
    public static final int include_title = 0x7f0400fb;
    public static final int item_addr_query_2bd_list = 0x7f040108;
    public static final int item_circuit_topo_blank = 0x7f04010c;
    public static final int item_circuit_topo_single = 0x7f04010e;
    public static final int item_device_base_info = 0x7f040115;
    public static final int item_device_list_manager = 0x7f040117;
    public static final int item_expand_gridview = 0x7f04011a;
    public static final int item_grid_image = 0x7f04011c;
    public static final int item_pager_image = 0x7f04011d;
    public static final int item_photo_info_mvp_fragment = 0x7f04011f;
    /**
     * item_query_addr6, 7 and 8 hold the consecutive values 0x7f040121 to 0x7f040123, and
     * query_addr6_activity to query_addr8_activity further down hold 0x7f040193 to 0x7f040195.
     * Nothing here ties those numbers to the digits in the names, so reaching one ID by adding to
     * another depends on these exact values.
     */
    public static final int item_query_addr6 = 0x7f040121;
    public static final int item_query_addr7 = 0x7f040122;
    public static final int item_query_addr8 = 0x7f040123;
    public static final int item_scroll_title = 0x7f04012b;
    public static final int item_selectlablepage_list = 0x7f04012c;
    public static final int item_user_device_list_manager = 0x7f040131;
    public static final int keyboard_view = 0x7f040132;
    public static final int label_text = 0x7f040135;
    public static final int label_text_layout = 0x7f040136;
    public static final int label_text_view = 0x7f040137;
    public static final int last_addr_activity = 0x7f040138;
    public static final int last_addr_item = 0x7f040139;
    public static final int left_menu_frame = 0x7f04013a;
    public static final int letter_side_bar = 0x7f04013b;
    public static final int light_device_panel_grid_item = 0x7f04013c;
    public static final int light_device_panel_info = 0x7f04013d;
    public static final int line_correct_info_4sx_fragment = 0x7f04013f;
    public static final int list_more_activity = 0x7f040145;
    public static final int list_more_item = 0x7f040146;
    public static final int list_query_activity = 0x7f040147;
    public static final int load_more = 0x7f040148;
    public static final int location_collect_item = 0x7f040149;
    public static final int location_photo_fragment = 0x7f04014a;
    public static final int location_photo_item = 0x7f04014b;
    public static final int login_activity = 0x7f04014c;
    public static final int main_login_activity = 0x7f04014e;
    public static final int main_menu_fragment = 0x7f04014f;
    public static final int map_title = 0x7f040151;
    public static final int mark_activity = 0x7f040152;
    public static final int menu_img = 0x7f040155;
    public static final int mid_fragment = 0x7f040156;
    public static final int modify_password_activity = 0x7f04015b;
    /**
     * mos_guide_activity is 0x7f04015e, and mos_guide_page_1 to mos_guide_page_4 follow it with
     * 0x7f04015f to 0x7f040162, one apart each.
     */
    public static final int mos_guide_activity = 0x7f04015e;
    public static final int mos_guide_page_1 = 0x7f04015f;
    public static final int mos_guide_page_2 = 0x7f040160;
    public static final int mos_guide_page_3 = 0x7f040161;
    public static final int mos_guide_page_4 = 0x7f040162;
    public static final int nm_term_query_item = 0x7f040169;
    public static final int nm_term_used_qry_acivity = 0x7f04016a;
    public static final int notification = 0x7f04016c;
    public static final int obd_device_dialog_item = 0x7f040171;
    public static final int photo_info_mvp_fragment = 0x7f04017f;
    public static final int port_conn_list_item = 0x7f040187;
    public static final int printlayout = 0x7f04018a;
    public static final int progress_dialog = 0x7f04018b;
    public static final int pull_expand_view = 0x7f04018c;
    public static final int pull_to_refresh_header = 0x7f040192;
    public static final int query_addr6_activity = 0x7f040193;
    public static final int query_addr7_activity = 0x7f040194;
    public static final int query_addr8_activity = 0x7f040195;
    public static final int refresh_head = 0x7f04019a;
    /**
     * The prefix puts this field far from pull_to_refresh_header (0x7f040192) in the name order,
     * so the two values are not adjacent even though the names overlap.
     */
    public static final int rms_pull_to_refresh_view = 0x7f0401b7;
    public static final int route_list_info_fragment = 0x7f0401b8;
    public static final int scan_selector_item_view = 0x7f0401ba;
    public static final int select_item = 0x7f0401be;
    public static final int select_item_layout = 0x7f0401bf;
    public static final int select_take_photo_dialog = 0x7f0401c0;
    public static final int setting_select_item = 0x7f0401c3;
    public static final int show_location_activity = 0x7f0401c4;
    public static final int simple_list_item = 0x7f0401c5;
    public static final int simple_list_layout = 0x7f0401c6;
    public static final int simple_spinner_item_asgn = 0x7f0401c7;
    public static final int slidingmenumain = 0x7f0401c8;
    public static final int sms_checknumber_activity = 0x7f0401c9;
    public static final int softupdate_progress = 0x7f0401cd;
    public static final int spinner_item_layout = 0x7f0401cf;
    public static final int spinner_view = 0x7f0401d0;
    public static final int spinner_window_layout = 0x7f0401d1;
    public static final int svo_query_acivity = 0x7f0401d3;
    public static final int svo_query_item = 0x7f0401d4;
    public static final int switch_group_item = 0x7f0401d5;
    public static final int tab_view_activity = 0x7f0401d9;
    public static final int tab_view_main_view = 0x7f0401da;
    public static final int test_fragment = 0x7f0401e3;
    public static final int test_login_activity = 0x7f0401e4;
    public static final int test_main_activity = 0x7f0401e5;
    public static final int time_picker_view = 0x7f0401e6;
    public static final int title = 0x7f0401e7;
    public static final int tj_photo_layout = 0x7f0401e8;
    public static final int tj_route_list_info_fragment = 0x7f0401e9;
    public static final int tj_show_location_activity = 0x7f0401ea;
    public static final int ui_search_title_bar_view = 0x7f0401ee;
    public static final int ui_show_location_activity = 0x7f0401ef;
    public static final int view_pager_activity = 0x7f0401f5;
    /**
     * This is the highest value in the class, 0x7f0401f7, so every layout entry index here lies
     * between 0x0000 and 0x01f7, well inside the 16 bits available.
     */
    public static final int welcome_activity = 0x7f0401f7;
}
