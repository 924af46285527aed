/*
 * Maps each layout resource name to an integer resource ID, with one public static final int per
 * layout. The IDs use the Android packing of a package byte, a type byte and a 16-bit entry index.
 * Every value here has package 0x7f and type 0x04, so ac_image_grid, 2130968576, is 0x7f040000,
 * entry 0. Each field is a constant variable set from a literal, so javac copies its number into
 * every class that reads it, and a changed value reaches only classes compiled again against this
 * one.
 */
package com.talrivex.res.businesshall;

/**
 * The class is final and has only static fields, so no subclass can add or hide IDs; Java still
 * supplies a public no-argument constructor, but no constant needs an instance to be read.
 */
public final class R$layout {
    /**
     * From this first field (entry 0) down to welcome_activity (entry 503), each value is larger
     * than the one before it. Only 190 of those 504 indexes carry a field here, so a field's
     * position in this list is not its entry index.
     */
    public static final int ac_image_grid = 2130968576;
    public static final int ac_image_pager = 2130968577;
    /**
     * ac_scan_login is entry 2, and activity_about on the next line is entry 4. Entry 3 has no
     * field, so ac_scan_login + 1, 0x7f040003, names none of these layouts, and no ID should be
     * derived by adding an offset to a neighbour.
     */
    public static final int ac_scan_login = 2130968578;
    public static final int activity_about = 2130968580;
    public static final int activity_about_item = 2130968581;
    public static final int activity_alert_dialog = 2130968586;
    public static final int activity_calendar_view = 2130968587;
    public static final int activity_camera = 2130968588;
    public static final int activity_device_list_manager = 2130968595;
    public static final int activity_dialog_port_conn_query = 2130968596;
    public static final int activity_feedback = 2130968597;
    /**
     * activity_feedback (entry 21, 0x7f040015) and activity_feedbak (entry 22) are two layouts
     * with two IDs; passing one where the other is expected refers to a different layout, not an
     * alias.
     */
    public static final int activity_feedbak = 2130968598;
    public static final int activity_home = 2130968600;
    /**
     * activity_main here is 2130968603, entry 27 (0x7f04001b). R$menu declares a field of the same
     * name with value 0x7f100000, so the type byte keeps the two apart, and the field has to come
     * from the class that matches the kind of resource wanted.
     */
    public static final int activity_main = 2130968603;
    public static final int activity_preview = 2130968604;
    public static final int activity_set_up = 2130968609;
    public static final int activity_test = 2130968613;
    public static final int activity_test_ormlite = 2130968614;
    public static final int add_business_hall_fragment_activity = 2130968617;
    public static final int add_marketing_fragment_activity = 2130968623;
    public static final int add_update_order_4sx_fragment_activity = 2130968624;
    public static final int addr_associate_list_item = 2130968643;
    public static final int addr_list_item = 2130968651;
    public static final int addr_query_activity = 2130968653;
    public static final int addr_query_bd_activity = 2130968654;
    public static final int addr_query_db_activity = 2130968655;
    public static final int advert_base_info_fragment = 2130968657;
    public static final int advert_edit_fragment_activity = 2130968658;
    public static final int advertisement_list_activity = 2130968659;
    public static final int asgn_4nm_dialog = 2130968667;
    public static final int back_dialog1 = 2130968673;
    public static final int bar_code = 2130968674;
    public static final int base_action_bar_activity = 2130968677;
    public static final int base_info_fragment = 2130968678;
    public static final int bluetooth_item = 2130968682;
    public static final int bluetooth_server_view = 2130968683;
    public static final int bottom_expand_view = 2130968684;
    public static final int business_hall_list_activity = 2130968685;
    public static final int business_hall_list_item = 2130968686;
    public static final int business_hall_manage_activity = 2130968687;
    public static final int camera_mvp_activity = 2130968689;
    public static final int capture = 2130968690;
    public static final int check_number_login_activity = 2130968697;
    public static final int combo_by_table_item = 2130968704;
    public static final int combo_by_table_query_activity = 2130968705;
    public static final int confirm_dialog = 2130968709;
    public static final int conn_item_topo = 2130968711;
    public static final int construction_personnel_activity = 2130968713;
    public static final int cover_address_activity = 2130968717;
    public static final int cover_info_fragment = 2130968719;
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
    public static final int dialog_title = 2130968778;
    public static final int dialog_view = 2130968779;
    public static final int edit_ip_view = 2130968784;
    public static final int edit_label_text = 2130968785;
    public static final int edit_label_text_layout = 2130968786;
    public static final int edit_label_text_view = 2130968787;
    public static final int filter_search_view = 2130968794;
    public static final int filter_view_gravity_middle_layout = 2130968795;
    public static final int filter_view_gravity_right_layout = 2130968796;
    public static final int foot_view_loading = 2130968798;
    /**
     * The layout named fragment is entry 223 (0x7f0400df). A field name only has to be unique
     * inside its own class, so the same word may name a resource of another type in a sibling
     * class with a different value.
     */
    public static final int fragment = 2130968799;
    public static final int fragment_bottom_menu = 2130968800;
    public static final int fragment_home_container = 2130968802;
    public static final int fragment_item = 2130968803;
    public static final int fragment_personal = 2130968804;
    public static final int fragment_set_up = 2130968808;
    public static final int fragment_settings = 2130968809;
    public static final int func_nav_activity = 2130968816;
    public static final int func_nav_footer = 2130968817;
    public static final int func_nav_item = 2130968818;
    public static final int general_device_select_activity = 2130968819;
    public static final int home_activity = 2130968823;
    public static final int home_circle_fragment = 2130968824;
    public static final int home_circle_gallery_item = 2130968825;
    public static final int home_top_fragment = 2130968826;
    public static final int include_title = 2130968827;
    public static final int item_addr_query_2bd_list = 2130968840;
    public static final int item_adver_list = 2130968841;
    public static final int item_business_hall_manage = 2130968842;
    public static final int item_circuit_topo_blank = 2130968844;
    public static final int item_circuit_topo_single = 2130968846;
    public static final int item_cover_address = 2130968851;
    public static final int item_cover_info_fragment = 2130968852;
    public static final int item_device_base_info = 2130968853;
    public static final int item_device_list_manager = 2130968855;
    public static final int item_expand_gridview = 2130968858;
    public static final int item_grid_image = 2130968860;
    public static final int item_pager_image = 2130968861;
    /**
     * item_photo_info_fragment and item_photo_info_mvp_fragment take entries 286 and 287, while
     * photo_info_fragment and photo_info_mvp_fragment further down take 382 and 383; names that
     * share a stem share no value.
     */
    public static final int item_photo_info_fragment = 2130968862;
    public static final int item_photo_info_mvp_fragment = 2130968863;
    /**
     * item_query_addr6 to item_query_addr8 hold entries 289 to 291, and query_addr6_activity to
     * query_addr8_activity hold entries 403 to 405; the digits belong to the names only and do not
     * show up in the values.
     */
    public static final int item_query_addr6 = 2130968865;
    public static final int item_query_addr7 = 2130968866;
    public static final int item_query_addr8 = 2130968867;
    public static final int item_scroll_title = 2130968875;
    public static final int item_selectlablepage_list = 2130968876;
    public static final int item_user_device_list_manager = 2130968881;
    public static final int keyboard_view = 2130968882;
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
    public static final int main_login_activity = 2130968910;
    public static final int main_menu_fragment = 2130968911;
    public static final int map_title = 2130968913;
    public static final int mark_activity = 2130968914;
    public static final int marketing_info_fragment = 2130968916;
    public static final int menu_img = 2130968917;
    public static final int mid_fragment = 2130968918;
    public static final int modify_password_activity = 2130968923;
    public static final int mos_guide_activity = 2130968926;
    /**
     * mos_guide_page_1 to mos_guide_page_4 sit at consecutive entries 351 to 354 (0x7f04015f to
     * 0x7f040162), but nothing in this class fixes that spacing, so code stepping through the
     * pages should name all four fields rather than add 1, 2 or 3 to the first.
     */
    public static final int mos_guide_page_1 = 2130968927;
    public static final int mos_guide_page_2 = 2130968928;
    public static final int mos_guide_page_3 = 2130968929;
    public static final int mos_guide_page_4 = 2130968930;
    public static final int nm_term_query_item = 2130968937;
    public static final int nm_term_used_qry_acivity = 2130968938;
    public static final int notification = 2130968940;
    public static final int obd_device_dialog_item = 2130968945;
    public static final int photo_info_fragment = 2130968958;
    public static final int photo_info_mvp_fragment = 2130968959;
    public static final int port_conn_list_item = 2130968967;
    public static final int printlayout = 2130968970;
    public static final int progress_dialog = 2130968971;
    public static final int pull_expand_view = 2130968972;
    public static final int pull_to_refresh_header = 2130968978;
    public static final int query_addr6_activity = 2130968979;
    public static final int query_addr7_activity = 2130968980;
    public static final int query_addr8_activity = 2130968981;
    /**
     * refresh_head is entry 410, and the next field, rms_pull_to_refresh_view, is entry 439. This
     * is the widest jump between neighbouring values in this class: the 28 indexes in between
     * carry no field here.
     */
    public static final int refresh_head = 2130968986;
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
    public static final int softupdate_progress = 2130969037;
    public static final int spinner_item_layout = 2130969039;
    public static final int spinner_view = 2130969040;
    public static final int spinner_window_layout = 2130969041;
    public static final int svo_query_acivity = 2130969043;
    public static final int svo_query_item = 2130969044;
    public static final int switch_group_item = 2130969045;
    public static final int tab_view_activity = 2130969049;
    public static final int tab_view_main_view = 2130969050;
    public static final int test_fragment = 2130969059;
    public static final int test_login_activity = 2130969060;
    public static final int test_main_activity = 2130969061;
    public static final int time_picker_view = 2130969062;
    /**
     * The layout named title is entry 487, while include_title (entry 251) and dialog_title (entry
     * 202) are distinct layouts. The string resources whose names begin with title have type 0x0f
     * in R$string, so none of them equals this value.
     */
    public static final int title = 2130969063;
    public static final int tj_photo_layout = 2130969064;
    public static final int tj_route_list_info_fragment = 2130969065;
    public static final int tj_show_location_activity = 2130969066;
    public static final int ui_search_title_bar_view = 2130969070;
    public static final int ui_show_location_activity = 2130969071;
    public static final int view_pager_activity = 2130969077;
    /**
     * welcome_activity, 2130969079 or 0x7f0401f7, is the highest entry here, 503. With top byte
     * 0x7f, every ID in this class stays below 2^31, so each fits a Java int as a positive number
     * and needs no long or unsigned handling.
     */
    public static final int welcome_activity = 2130969079;
}
