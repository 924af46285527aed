/*
 * Gives each name a fixed int in the 0x7f04xxxx block, so other code can refer to a value by name.
 * The class has no methods or instance state, only these constants. Every value shares the high 16
 * bits 0x7f04, and the values rise strictly as the names go in character-code order, so no two
 * values here are equal. Each field is a public static final int set from a literal, which Java
 * treats as a constant variable: referencing classes compile the number into themselves and may
 * use it as a switch case label. A changed number therefore reaches a caller only after that
 * caller is recompiled.
 */
package com.talrivex.res.grid;

/**
 * Final, so it cannot be subclassed. All members are static, so code reads them through the class
 * name and needs no instance.
 */
public final class R$layout {
    /**
     * This is the lowest value in the class. 0x7f040000 is 127·2^24 + 4·2^16 = 2130706432 + 262144
     * = 2130968576, well below Integer.MAX_VALUE (2147483647). Every value here is therefore a
     * positive int.
     */
    public static final int ac_image_grid = 0x7f040000;
    public static final int ac_image_pager = 0x7f040001;
    public static final int ac_scan_login = 0x7f040002;
    /**
     * No name in this class holds 0x7f040003, because the sequence steps from 0x7f040002 to
     * 0x7f040004. Gaps like this recur, so a value cannot be found by adding one to a neighbour's
     * value; read each value by its name.
     */
    public static final int activity_about = 0x7f040004;
    public static final int activity_about_item = 0x7f040005;
    /**
     * Ordering goes by character code. activity_addr6_arcgis (0x7f040006) comes before
     * activity_addr6_bd (0x7f040007) because 'a' is below 'b' at the first differing character.
     */
    public static final int activity_addr6_arcgis = 0x7f040006;
    public static final int activity_addr6_bd = 0x7f040007;
    public static final int activity_addr6_list_manager = 0x7f040008;
    public static final int activity_addr6_project_detail = 0x7f040009;
    public static final int activity_alert_dialog = 0x7f04000a;
    public static final int activity_calendar_view = 0x7f04000b;
    public static final int activity_camera = 0x7f04000c;
    public static final int activity_checkfix_deail = 0x7f04000e;
    public static final int activity_cpn_workitem = 0x7f040010;
    public static final int activity_cust_detail = 0x7f040012;
    public static final int activity_device_list_manager = 0x7f040013;
    public static final int activity_dialog_port_conn_query = 0x7f040014;
    public static final int activity_feedback = 0x7f040015;
    /**
     * activity_feedback (0x7f040015) and activity_feedbak (0x7f040016) differ by one letter but
     * hold different values. A caller that names the wrong one still compiles and silently gets
     * the other number.
     */
    public static final int activity_feedbak = 0x7f040016;
    public static final int activity_fragment = 0x7f040017;
    public static final int activity_home = 0x7f040018;
    /**
     * R$menu.activity_main is a separate field with the same name but value 0x7f100000. The class
     * name is what tells the two apart, so a static import of both would clash.
     */
    public static final int activity_main = 0x7f04001b;
    public static final int activity_preview = 0x7f04001c;
    public static final int activity_public_fault_detail = 0x7f04001d;
    public static final int activity_query_addr_checkable = 0x7f04001e;
    public static final int activity_rescover_batch = 0x7f040020;
    public static final int activity_set_up = 0x7f040021;
    public static final int activity_test = 0x7f040025;
    /**
     * A name that extends another sorts right after it. activity_test is 0x7f040025 and
     * activity_test_ormlite is 0x7f040026.
     */
    public static final int activity_test_ormlite = 0x7f040026;
    public static final int add_device_activity = 0x7f04002a;
    public static final int add_device_module_activity = 0x7f04002b;
    /**
     * Digits may appear inside a name, as in 4sx here, but never first, because a Java identifier
     * cannot start with one.
     */
    public static final int add_update_order_4sx_fragment_activity = 0x7f040030;
    public static final int addr6_building_list_fragmnent = 0x7f040031;
    public static final int addr6_cover_list_fragment = 0x7f040032;
    public static final int addr6_cover_list_item = 0x7f040033;
    public static final int addr6_detail_activity = 0x7f040034;
    public static final int addr6_fault_list_fragment = 0x7f040035;
    public static final int addr6_fragment = 0x7f040036;
    public static final int addr6_user_list_frament = 0x7f040037;
    public static final int addr7_addr9_list_framgent = 0x7f040038;
    public static final int addr7_base_info_fragment = 0x7f040039;
    public static final int addr7_cover_list_fragment = 0x7f04003a;
    public static final int addr7_detail_fragment_activity = 0x7f04003b;
    public static final int addr7_fault_list_fragment = 0x7f04003c;
    public static final int addr7_melting_info_fragment = 0x7f04003d;
    public static final int addr7_user_list_fragment = 0x7f04003e;
    public static final int addr9_base_info_fragment = 0x7f04003f;
    public static final int addr9_competitor_list_fragment = 0x7f040040;
    public static final int addr9_custom_info_fragment = 0x7f040041;
    public static final int addr9_detail_fragment_activity = 0x7f040042;
    /**
     * addr_associate_list_item comes after every addr9 name because '_' (code 95) is above the
     * digits '6', '7' and '9' (codes 54, 55, 57). That puts its value 0x7f040043 just above
     * addr9_detail_fragment_activity's 0x7f040042.
     */
    public static final int addr_associate_list_item = 0x7f040043;
    public static final int addr_bd_map_activity = 0x7f040044;
    public static final int addr_checkable_list_item = 0x7f040045;
    public static final int addr_fault_list_frament = 0x7f04004a;
    public static final int addr_list_item = 0x7f04004b;
    public static final int addr_map_activity = 0x7f04004c;
    public static final int addr_query_activity = 0x7f04004d;
    public static final int addr_query_bd_activity = 0x7f04004e;
    public static final int addr_query_db_activity = 0x7f04004f;
    public static final int addr_search_tool = 0x7f040050;
    /**
     * arc_gis_main_activity (0x7f040054) precedes arcgis_2sx_activity (0x7f040055) because, at the
     * fourth character, '_' (95) is below 'g' (103).
     */
    public static final int arc_gis_main_activity = 0x7f040054;
    public static final int arcgis_2sx_activity = 0x7f040055;
    /**
     * arcgis_2sx_list_item (0x7f040056) comes before arcgis_activity (0x7f040057) because the
     * digit '2' (50) is below 'a' (97).
     */
    public static final int arcgis_2sx_list_item = 0x7f040056;
    public static final int arcgis_activity = 0x7f040057;
    public static final int arcgis_list_activity = 0x7f040058;
    public static final int arcgis_restype_tool_include = 0x7f040059;
    /**
     * arcigs_nearby_map_activity follows every arcgis name because its fourth character 'i' (105)
     * is above 'g' (103). Its value 0x7f04005a is one above arcgis_restype_tool_include's
     * 0x7f040059.
     */
    public static final int arcigs_nearby_map_activity = 0x7f04005a;
    public static final int asgn_4nm_dialog = 0x7f04005b;
    public static final int back_dialog1 = 0x7f040061;
    public static final int bar_code = 0x7f040062;
    public static final int base_action_bar_activity = 0x7f040065;
    public static final int batch_add_device_module_activity = 0x7f040069;
    public static final int bluetooth_item = 0x7f04006a;
    public static final int bluetooth_server_view = 0x7f04006b;
    public static final int bottom_expand_view = 0x7f04006c;
    public static final int camera_mvp_activity = 0x7f040071;
    public static final int capture = 0x7f040072;
    public static final int case_detail_fragment = 0x7f040073;
    public static final int check_fix_list_activity = 0x7f040077;
    public static final int check_fix_list_item = 0x7f040078;
    public static final int check_number_login_activity = 0x7f040079;
    public static final int checkfix_detail_info = 0x7f04007a;
    public static final int circuit_basic_fragment = 0x7f04007b;
    public static final int circuit_detail_activity = 0x7f04007c;
    public static final int circuit_info_activity = 0x7f04007d;
    public static final int circuit_list_manager_activity = 0x7f04007e;
    public static final int circuit_topo_fragment = 0x7f04007f;
    public static final int combo_by_table_item = 0x7f040080;
    public static final int combo_by_table_query_activity = 0x7f040081;
    public static final int comm_base_info_fragment = 0x7f040082;
    public static final int comm_residents_info_fragment = 0x7f040083;
    public static final int competitor_activity = 0x7f040084;
    public static final int confirm_dialog = 0x7f040085;
    public static final int conn_batch_modify_dialog_view = 0x7f040086;
    public static final int conn_item_topo = 0x7f040087;
    public static final int connector_add_bath_activity = 0x7f040088;
    public static final int construction_personnel_activity = 0x7f040089;
    public static final int cover_addr_dialog = 0x7f04008b;
    public static final int cover_addr_item = 0x7f04008c;
    public static final int currency_device_activity = 0x7f040090;
    public static final int currency_device_item = 0x7f040091;
    public static final int custom_dialog_list_item = 0x7f040093;
    public static final int custom_dialog_view = 0x7f040094;
    public static final int custom_info_hb_activity = 0x7f040096;
    public static final int custom_info_layout = 0x7f040097;
    public static final int date_picker_view = 0x7f040098;
    public static final int deivce_list_more_serch_view = 0x7f040099;
    public static final int detail_bottom_menu_fragment = 0x7f04009a;
    public static final int dev_panel_graphing_activity = 0x7f04009b;
    public static final int device_base_info_fragment = 0x7f04009c;
    public static final int device_common_list_item = 0x7f04009d;
    public static final int device_connector_info = 0x7f04009e;
    public static final int device_detail_activity = 0x7f0400a0;
    /**
     * device_detail_activity_with_pager (0x7f0400a1) falls between device_detail_activity
     * (0x7f0400a0) and device_detail_fragment (0x7f0400a2). It extends the first name, and 'a' is
     * below 'f' against the second.
     */
    public static final int device_detail_activity_with_pager = 0x7f0400a1;
    public static final int device_detail_fragment = 0x7f0400a2;
    public static final int device_image_grid_item = 0x7f0400a3;
    public static final int device_inspect_activity = 0x7f0400a4;
    public static final int device_inspect_fragment = 0x7f0400a5;
    public static final int device_inspect_fragment_activity = 0x7f0400a6;
    public static final int device_inspect_list_activity = 0x7f0400a7;
    public static final int device_list_activity = 0x7f0400a8;
    public static final int device_list_common_activity = 0x7f0400a9;
    public static final int device_list_common_query_activity = 0x7f0400aa;
    public static final int device_list_view_item = 0x7f0400ac;
    public static final int device_module_info = 0x7f0400ad;
    public static final int device_panel_big_res_fragment = 0x7f0400ae;
    /**
     * device_panel_big_res_fragment (0x7f0400ae) and this _new name are separate constants. Each
     * caller gets whichever one it names.
     */
    public static final int device_panel_big_res_fragment_new = 0x7f0400af;
    public static final int device_panel_big_res_list_item = 0x7f0400b0;
    public static final int device_panel_big_res_list_item_new = 0x7f0400b1;
    public static final int device_panel_dailog = 0x7f0400b2;
    public static final int device_panel_detail_activity = 0x7f0400b3;
    public static final int device_panel_detail_left_item = 0x7f0400b4;
    public static final int device_panel_detail_list = 0x7f0400b5;
    public static final int device_panel_detail_list_item = 0x7f0400b6;
    public static final int device_panel_error_fragment = 0x7f0400b7;
    public static final int device_panel_info_activity = 0x7f0400b8;
    public static final int device_panel_info_list_item = 0x7f0400b9;
    public static final int device_panel_list_item = 0x7f0400ba;
    public static final int device_picture_fragment = 0x7f0400bb;
    public static final int device_port_big_res_activity = 0x7f0400bc;
    public static final int device_query_linkage_activity = 0x7f0400bd;
    public static final int device_type_activity = 0x7f0400be;
    public static final int device_type_left_item = 0x7f0400bf;
    public static final int device_type_right_item = 0x7f0400c0;
    public static final int device_type_right_lv_item = 0x7f0400c1;
    /**
     * The step from device_type_right_lv_item's 0x7f0400c1 to 0x7f0400ca skips the eight values
     * 0x7f0400c2 through 0x7f0400c9. A loop over a numeric range here would hit values that no
     * name holds.
     */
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
     * A bare name like fragment sorts before fragment_bottom_menu because a name that is a prefix
     * of another comes first. That is why it holds the lower value, 0x7f0400df.
     */
    public static final int fragment = 0x7f0400df;
    public static final int fragment_bottom_menu = 0x7f0400e0;
    public static final int fragment_device_alter = 0x7f0400e1;
    public static final int fragment_home_container = 0x7f0400e2;
    public static final int fragment_item = 0x7f0400e3;
    public static final int fragment_personal = 0x7f0400e4;
    public static final int fragment_photo_info = 0x7f0400e5;
    public static final int fragment_set_up = 0x7f0400e8;
    /**
     * fragment_set_up (0x7f0400e8) precedes fragment_settings (0x7f0400e9) because '_' (95) is
     * below 't' (116).
     */
    public static final int fragment_settings = 0x7f0400e9;
    public static final int frame_detail_fragment = 0x7f0400ea;
    public static final int frame_info_fragment = 0x7f0400eb;
    public static final int frame_query_acivity = 0x7f0400ec;
    public static final int frame_query_item = 0x7f0400ed;
    public static final int func_nav_activity = 0x7f0400f0;
    public static final int func_nav_footer = 0x7f0400f1;
    public static final int func_nav_item = 0x7f0400f2;
    public static final int general_device_select_activity = 0x7f0400f3;
    public static final int gis_data_list_item = 0x7f0400f4;
    public static final int gis_main_activity = 0x7f0400f5;
    public static final int grid_item = 0x7f0400f6;
    public static final int home_activity = 0x7f0400f7;
    public static final int home_circle_fragment = 0x7f0400f8;
    public static final int home_circle_gallery_item = 0x7f0400f9;
    public static final int home_top_fragment = 0x7f0400fa;
    public static final int include_title = 0x7f0400fb;
    public static final int infoview_layout = 0x7f0400fc;
    /**
     * Here the low 16 bits pass from 0x00ff to 0x0100. Storing a value in a byte, or comparing
     * only its last two hex digits, would make item_addr6_arcgis (0x7f0400ff) and
     * item_addr6_list_manager (0x7f040100) look wrong or alike. Always keep the full int.
     */
    public static final int item_addr6_arcgis = 0x7f0400ff;
    public static final int item_addr6_list_manager = 0x7f040100;
    public static final int item_addr7_addr8_list = 0x7f040101;
    public static final int item_addr7_addr9_list = 0x7f040102;
    public static final int item_addr7_cover_list_fragment = 0x7f040103;
    public static final int item_addr7_fault_list_fragment = 0x7f040104;
    public static final int item_addr7_user_list_fragment = 0x7f040105;
    public static final int item_addr9_compertitor_list_fragment = 0x7f040106;
    public static final int item_addr_associate_list = 0x7f040107;
    public static final int item_addr_query_2bd_list = 0x7f040108;
    public static final int item_circuit_list_manager = 0x7f04010b;
    /**
     * item_circuit_topo_blank, _double and _single take the consecutive values 0x7f04010c to
     * 0x7f04010e. They follow name order, not any order of use.
     */
    public static final int item_circuit_topo_blank = 0x7f04010c;
    public static final int item_circuit_topo_double = 0x7f04010d;
    public static final int item_circuit_topo_single = 0x7f04010e;
    public static final int item_community_list = 0x7f040110;
    public static final int item_conn_batch_modify = 0x7f040111;
    public static final int item_conn_o_to_po = 0x7f040112;
    public static final int item_device_base_info = 0x7f040115;
    public static final int item_device_inspect_list = 0x7f040116;
    public static final int item_device_list_manager = 0x7f040117;
    public static final int item_device_o_to_po = 0x7f040118;
    public static final int item_dispaly_and_delete = 0x7f040119;
    public static final int item_expand_gridview = 0x7f04011a;
    public static final int item_fragment_photo = 0x7f04011b;
    public static final int item_grid_image = 0x7f04011c;
    public static final int item_pager_image = 0x7f04011d;
    public static final int item_photo_info_mvp_fragment = 0x7f04011f;
    public static final int item_port_sts_modify_list_activity = 0x7f040120;
    public static final int item_query_addr6 = 0x7f040121;
    public static final int item_query_addr7 = 0x7f040122;
    public static final int item_query_addr8 = 0x7f040123;
    public static final int item_route_list_content = 0x7f040126;
    /**
     * The four item_route_list names sit in alphabetical order: content 0x7f040126, end
     * 0x7f040127, first 0x7f040128, only_one 0x7f040129. Their values say nothing about which
     * comes first in a route.
     */
    public static final int item_route_list_end = 0x7f040127;
    public static final int item_route_list_first = 0x7f040128;
    public static final int item_route_list_only_one = 0x7f040129;
    public static final int item_route_query = 0x7f04012a;
    public static final int item_scroll_title = 0x7f04012b;
    public static final int item_selectlablepage_list = 0x7f04012c;
    public static final int item_sub_device_info_list = 0x7f04012e;
    public static final int item_user_device_list_manager = 0x7f040131;
    public static final int keyboard_view = 0x7f040132;
    public static final int label_check_box = 0x7f040133;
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
    public static final int line_info_layout = 0x7f040141;
    public static final int list_more_activity = 0x7f040145;
    public static final int list_more_item = 0x7f040146;
    public static final int list_query_activity = 0x7f040147;
    public static final int load_more = 0x7f040148;
    public static final int login_activity = 0x7f04014c;
    public static final int main_login_activity = 0x7f04014e;
    public static final int main_menu_fragment = 0x7f04014f;
    public static final int map_grid_item = 0x7f040150;
    public static final int map_title = 0x7f040151;
    public static final int mark_activity = 0x7f040152;
    public static final int menu_img = 0x7f040155;
    public static final int mid_fragment = 0x7f040156;
    public static final int mobile_detail_activity = 0x7f040157;
    public static final int moblie_net_pop_layout = 0x7f040158;
    public static final int modify_connector_activity = 0x7f04015a;
    public static final int modify_password_activity = 0x7f04015b;
    public static final int modify_port_activity = 0x7f04015c;
    public static final int mos_guide_activity = 0x7f04015e;
    /**
     * mos_guide_page_1 through mos_guide_page_4 are consecutive. Page n maps to 0x7f04015e + n, so
     * page 3 is 0x7f04015e + 3 = 0x7f040161. That holds only within this run, since other runs
     * have gaps.
     */
    public static final int mos_guide_page_1 = 0x7f04015f;
    public static final int mos_guide_page_2 = 0x7f040160;
    public static final int mos_guide_page_3 = 0x7f040161;
    public static final int mos_guide_page_4 = 0x7f040162;
    public static final int near_by_bubble = 0x7f040163;
    public static final int near_by_bulbble_item = 0x7f040164;
    public static final int nearby_device_info_panel = 0x7f040165;
    public static final int nearby_device_list_item = 0x7f040166;
    public static final int nearby_map_activity = 0x7f040167;
    public static final int nearby_query_type_list_item = 0x7f040168;
    public static final int nm_term_query_item = 0x7f040169;
    public static final int nm_term_used_qry_acivity = 0x7f04016a;
    public static final int notification = 0x7f04016c;
    public static final int o_route_list_item = 0x7f04016e;
    public static final int o_route_manage_activity = 0x7f04016f;
    public static final int obd_conn_info_activity = 0x7f040170;
    public static final int obd_device_dialog_item = 0x7f040171;
    public static final int obd_dilatation_activity = 0x7f040172;
    public static final int odd_custom_info_4hb = 0x7f040173;
    public static final int odd_custom_info_fragment = 0x7f040174;
    public static final int odd_terminal_detail_fragment_activity = 0x7f040175;
    public static final int optical_to_po_busi_info = 0x7f040179;
    public static final int path_finding_activity = 0x7f04017c;
    public static final int path_finding_dialog = 0x7f04017d;
    public static final int photo_info_mvp_fragment = 0x7f04017f;
    public static final int pipe_pore_activity = 0x7f040180;
    /**
     * pipe_pore_item (0x7f040181) precedes pipeline_fragment (0x7f040182) because '_' (95) is
     * below 'l' (108) at the fifth character.
     */
    public static final int pipe_pore_item = 0x7f040181;
    public static final int pipeline_fragment = 0x7f040182;
    public static final int pipeline_list_item = 0x7f040183;
    public static final int point_info_layout = 0x7f040184;
    public static final int pon_long_click_dialog = 0x7f040185;
    public static final int popview_item = 0x7f040186;
    public static final int port_conn_list_item = 0x7f040187;
    public static final int port_sts_modify_activity = 0x7f040188;
    public static final int port_sts_modify_list_activity = 0x7f040189;
    public static final int printlayout = 0x7f04018a;
    public static final int progress_dialog = 0x7f04018b;
    public static final int pull_expand_view = 0x7f04018c;
    /**
     * pull_expend_view1 (0x7f04018d) precedes pull_expend_view_4cust_detail (0x7f04018e) because
     * '1' (49) is below '_' (95).
     */
    public static final int pull_expend_view1 = 0x7f04018d;
    public static final int pull_expend_view_4cust_detail = 0x7f04018e;
    public static final int pull_to_refresh_header = 0x7f040192;
    public static final int query_addr6_activity = 0x7f040193;
    public static final int query_addr7_activity = 0x7f040194;
    public static final int query_addr8_activity = 0x7f040195;
    public static final int query_type_activity = 0x7f040196;
    public static final int query_type_dailog_layout = 0x7f040197;
    public static final int query_type_list_item = 0x7f040198;
    public static final int range_search_view = 0x7f040199;
    public static final int refresh_head = 0x7f04019a;
    public static final int region_info_layout = 0x7f04019c;
    /**
     * The jump from region_info_layout's 0x7f04019c to 0x7f0401a6 skips nine values, 0x7f04019d
     * through 0x7f0401a5.
     */
    public static final int res_callout_layout = 0x7f0401a6;
    public static final int res_data_res_pop_layout = 0x7f0401ab;
    public static final int res_guangan_pop_layout = 0x7f0401ad;
    public static final int res_link_device_pop_layout = 0x7f0401b0;
    public static final int res_optical_cable_pop_layout = 0x7f0401b1;
    public static final int res_space_pop_layout = 0x7f0401b4;
    /**
     * resource_coverage_activity_content (0x7f0401b5) sorts after every res_ name because '_' (95)
     * is below 'o' (111) at the fourth character.
     */
    public static final int resource_coverage_activity_content = 0x7f0401b5;
    public static final int rms_pull_to_refresh_view = 0x7f0401b7;
    public static final int route_list_info_fragment = 0x7f0401b8;
    public static final int route_query_activity = 0x7f0401b9;
    public static final int scan_selector_item_view = 0x7f0401ba;
    public static final int screen_choose_popwindow_layout = 0x7f0401bb;
    public static final int search_title_bar_view = 0x7f0401bc;
    public static final int search_title_view = 0x7f0401bd;
    public static final int select_item = 0x7f0401be;
    public static final int select_item_layout = 0x7f0401bf;
    public static final int select_take_photo_dialog = 0x7f0401c0;
    /**
     * selector_o_route_view follows every select_ name, 'o' (111) being above '_' (95). Its value
     * is 0x7f0401c1.
     */
    public static final int selector_o_route_view = 0x7f0401c1;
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
    public static final int sub_device_info_fragment = 0x7f0401d2;
    public static final int svo_query_acivity = 0x7f0401d3;
    public static final int svo_query_item = 0x7f0401d4;
    public static final int switch_group_item = 0x7f0401d5;
    public static final int switch_net_dev_pop_layout = 0x7f0401d6;
    public static final int tab_view_activity = 0x7f0401d9;
    public static final int tab_view_main_view = 0x7f0401da;
    public static final int tail_fiber_activity = 0x7f0401dc;
    public static final int tail_fiber_item = 0x7f0401dd;
    /**
     * test_activity is 0x7f0401e2, which is 2130968576 + 482 = 2130969058 in decimal.
     */
    public static final int test_activity = 0x7f0401e2;
    public static final int test_fragment = 0x7f0401e3;
    public static final int test_login_activity = 0x7f0401e4;
    public static final int test_main_activity = 0x7f0401e5;
    public static final int time_picker_view = 0x7f0401e6;
    public static final int title = 0x7f0401e7;
    public static final int tj_photo_layout = 0x7f0401e8;
    public static final int tj_route_list_info_fragment = 0x7f0401e9;
    public static final int tj_show_location_activity = 0x7f0401ea;
    public static final int tj_to_po_activity = 0x7f0401eb;
    public static final int tr_data_dev_pop_layout = 0x7f0401ec;
    public static final int type_list_view = 0x7f0401ed;
    public static final int ui_search_title_bar_view = 0x7f0401ee;
    public static final int ui_show_location_activity = 0x7f0401ef;
    public static final int view_pager_activity = 0x7f0401f5;
    public static final int welcome_activity = 0x7f0401f7;
    /**
     * This is the highest value in the class. 0x7f0401f8 is 2130968576 + 504 = 2130969080, so all
     * values lie within 504 of the lowest. A new name that sorts after wireless_dev_pop_layout
     * needs a larger value to keep the order.
     */
    public static final int wireless_dev_pop_layout = 0x7f0401f8;
}
