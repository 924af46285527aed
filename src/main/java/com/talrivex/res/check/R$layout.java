/*
 * Gives each packaged layout a fixed int ID under its resource name, as static constants with no
 * methods or mutable state. Every value reads as 0xPPTTEEEE in the Android resource ID scheme:
 * 0x7f is the app package byte, 0x04 is the type byte shared by all layouts here, and the low 16
 * bits are the entry index. Callers read a field and pass the number to layout inflation. The one
 * ordering need is that the values agree with the packaged table when the app is built.
 */
package com.talrivex.res.check;

/**
 * Layout resource IDs held as compile-time int constants. The '$' in the class name matches the
 * binary name the JVM gives a nested class layout inside R, so a lookup by the name
 * com.talrivex.res.check.R$layout lands on this class. Every field is static final with a constant
 * initializer, so javac copies the number into each class that reads it. Changing a value here
 * without recompiling those callers leaves them holding the old ID. Each value must equal the ID
 * that the packaged resource table assigns to the layout of the same name. If it does not,
 * inflating that ID fails or loads a different layout.
 */
public final class R$layout {
	/**
	 * add_device_activity splits into package 0x7f, type 0x04 and entry 0x002a, which is entry 42.
	 * It is listed before ac_image_grid although its ID is higher, so listing order says nothing
	 * about value order.
	 */
	public static final int add_device_activity=0x7f04002a;
	public static final int add_device_module_activity=0x7f04002b;
	/**
	 * ac_image_grid is entry 0, the lowest value a layout ID can take with this package and type
	 * byte. The next two fields are entries 1 and 2, then activity_about jumps to entry 4, so an
	 * ID cannot be derived by counting fields.
	 */
	public static final int ac_image_grid=0x7f040000;
	public static final int ac_image_pager=0x7f040001;
	public static final int ac_scan_login=0x7f040002;
	public static final int activity_about=0x7f040004;
	public static final int activity_about_item=0x7f040005;
	public static final int activity_alert_dialog=0x7f04000a;
	public static final int activity_calendar_view=0x7f04000b;
	public static final int activity_camera=0x7f04000c;
	public static final int activity_device_list_manager=0x7f040013;
	public static final int activity_dialog_port_conn_query=0x7f040014;
	public static final int activity_feedback=0x7f040015;
	/**
	 * activity_feedbak and activity_feedback are separate layouts with neighbouring IDs 0x7f040016
	 * and 0x7f040015. Swapping one name for the other still compiles and inflates, but shows the
	 * other layout.
	 */
	public static final int activity_feedbak=0x7f040016;
	public static final int activity_home=0x7f040018;
	/**
	 * activity_main is also a field name in R$menu, with the value 0x7f100000. The type byte (0x04
	 * here, 0x10 there) keeps the two apart, so the class prefix a caller writes decides which ID
	 * it gets.
	 */
	public static final int activity_main=0x7f04001b;
	public static final int activity_preview=0x7f04001c;
	/**
	 * activity_set_up (entry 0x21) and fragment_set_up (entry 0xe8) are different layouts. Either
	 * value passes type checks as a plain int, so only the exact field chosen decides which one
	 * loads.
	 */
	public static final int activity_set_up=0x7f040021;
	public static final int activity_test=0x7f040025;
	public static final int activity_test_ormlite=0x7f040026;
	public static final int add_update_order_4sx_fragment_activity=0x7f040030;
	public static final int addr_associate_list_item=0x7f040043;
	public static final int addr_list_item=0x7f04004b;
	public static final int addr_query_activity=0x7f04004d;
	/**
	 * addr_query_bd_activity is entry 0x4e and addr_query_db_activity is entry 0x4f. The names
	 * differ by two swapped letters, yet each refers to its own layout.
	 */
	public static final int addr_query_bd_activity=0x7f04004e;
	public static final int addr_query_db_activity=0x7f04004f;
	public static final int back_dialog1=0x7f040061;
	public static final int bar_code=0x7f040062;
	public static final int base_action_bar_activity=0x7f040065;
	public static final int batch_add_device_module_activity=0x7f040069;
	public static final int bluetooth_item=0x7f04006a;
	public static final int bluetooth_server_view=0x7f04006b;
	public static final int bottom_expand_view=0x7f04006c;
	public static final int camera_mvp_activity=0x7f040071;
	public static final int capture=0x7f040072;
	public static final int check_number_login_activity=0x7f040079;
	public static final int combo_by_table_item=0x7f040080;
	public static final int combo_by_table_query_activity=0x7f040081;
	public static final int confirm_dialog=0x7f040085;
	public static final int construction_personnel_activity=0x7f040089;
	public static final int currency_device_activity=0x7f040090;
	public static final int currency_device_item=0x7f040091;
	public static final int custom_dialog_list_item=0x7f040093;
	public static final int custom_dialog_view=0x7f040094;
	public static final int date_picker_view=0x7f040098;
	public static final int deivce_list_more_serch_view=0x7f040099;
	/**
	 * detail_bottom_menu_fragment at 0x9a and device_base_info_fragment at 0x9c bracket
	 * dev_panel_graphing_activity at 0x9b, which is declared in the final run of fields.
	 */
	public static final int detail_bottom_menu_fragment=0x7f04009a;
	public static final int device_base_info_fragment=0x7f04009c;
	public static final int device_common_list_item=0x7f04009d;
	public static final int device_connector_info=0x7f04009e;
	public static final int device_image_grid_item=0x7f0400a3;
	public static final int device_inspect_fragment_activity=0x7f0400a6;
	public static final int device_list_common_activity=0x7f0400a9;
	public static final int device_list_common_query_activity=0x7f0400aa;
	public static final int device_module_info=0x7f0400ad;
	public static final int device_panel_dailog=0x7f0400b2;
	public static final int device_panel_info_list_item=0x7f0400b9;
	public static final int device_picture_fragment=0x7f0400bb;
	public static final int device_query_linkage_activity=0x7f0400bd;
	public static final int dialog_view=0x7f0400cb;
	/**
	 * edit_label_text, edit_label_text_layout and edit_label_text_view take three consecutive
	 * entries, 0xd1 to 0xd3. The plain label_text trio further down takes 0x135 to 0x137.
	 */
	public static final int edit_ip_view=0x7f0400d0;
	public static final int edit_label_text=0x7f0400d1;
	public static final int edit_label_text_layout=0x7f0400d2;
	public static final int edit_label_text_view=0x7f0400d3;
	public static final int filter_search_view=0x7f0400da;
	public static final int filter_view_gravity_middle_layout=0x7f0400db;
	public static final int filter_view_gravity_right_layout=0x7f0400dc;
	public static final int foot_view_loading=0x7f0400de;
	/**
	 * Each field is a constant expression, so it can label a switch case. A switch that lists two
	 * fields holding the same value fails to compile with a duplicate case label.
	 */
	public static final int fragment=0x7f0400df;
	public static final int fragment_bottom_menu=0x7f0400e0;
	public static final int fragment_home_container=0x7f0400e2;
	public static final int fragment_item=0x7f0400e3;
	public static final int fragment_personal=0x7f0400e4;
	public static final int fragment_set_up=0x7f0400e8;
	public static final int fragment_settings=0x7f0400e9;
	public static final int func_nav_activity=0x7f0400f0;
	public static final int func_nav_footer=0x7f0400f1;
	public static final int func_nav_item=0x7f0400f2;
	public static final int general_device_select_activity=0x7f0400f3;
	public static final int home_activity=0x7f0400f7;
	public static final int home_circle_fragment=0x7f0400f8;
	public static final int home_circle_gallery_item=0x7f0400f9;
	public static final int home_top_fragment=0x7f0400fa;
	public static final int include_title=0x7f0400fb;
	public static final int item_addr_query_2bd_list=0x7f040108;
	public static final int item_circuit_topo_double=0x7f04010d;
	public static final int item_device_list_manager=0x7f040117;
	public static final int item_expand_gridview=0x7f04011a;
	public static final int item_grid_image=0x7f04011c;
	public static final int item_pager_image=0x7f04011d;
	public static final int item_photo_info_mvp_fragment=0x7f04011f;
	/**
	 * item_query_addr6 through item_query_addr8 hold entries 0x121 to 0x123, and the matching
	 * query_addr6 to query_addr8 activities hold 0x193 to 0x195. Each list item has an ID apart
	 * from its activity's ID.
	 */
	public static final int item_query_addr6=0x7f040121;
	public static final int item_query_addr7=0x7f040122;
	public static final int item_query_addr8=0x7f040123;
	public static final int item_route_list_content=0x7f040126;
	public static final int item_route_list_end=0x7f040127;
	public static final int item_route_list_first=0x7f040128;
	public static final int item_route_list_only_one=0x7f040129;
	public static final int item_scroll_title=0x7f04012b;
	public static final int item_selectlablepage_list=0x7f04012c;
	public static final int item_user_device_list_manager=0x7f040131;
	public static final int keyboard_view=0x7f040132;
	public static final int label_text=0x7f040135;
	public static final int label_text_layout=0x7f040136;
	public static final int label_text_view=0x7f040137;
	public static final int last_addr_activity=0x7f040138;
	public static final int last_addr_item=0x7f040139;
	public static final int left_menu_frame=0x7f04013a;
	public static final int letter_side_bar=0x7f04013b;
	public static final int line_correct_info_4sx_fragment=0x7f04013f;
	/**
	 * list_more_activity, list_more_item and list_query_activity take 0x145 to 0x147, and
	 * load_more takes 0x148. Even so, list_query_activity is declared near the end of the class.
	 */
	public static final int list_more_activity=0x7f040145;
	public static final int list_more_item=0x7f040146;
	public static final int load_more=0x7f040148;
	public static final int login_activity=0x7f04014c;
	public static final int main_login_activity=0x7f04014e;
	public static final int main_menu_fragment=0x7f04014f;
	public static final int map_title=0x7f040151;
	public static final int mark_activity=0x7f040152;
	public static final int menu_img=0x7f040155;
	public static final int mid_fragment=0x7f040156;
	public static final int modify_password_activity=0x7f04015b;
	public static final int mos_guide_activity=0x7f04015e;
	/**
	 * The four mos_guide_page fields hold consecutive entries 0x15f to 0x162. Adding an offset to
	 * mos_guide_page_1 gives a later page's ID only while they stay consecutive; reading each
	 * field by name does not depend on that.
	 */
	public static final int mos_guide_page_1=0x7f04015f;
	public static final int mos_guide_page_2=0x7f040160;
	public static final int mos_guide_page_3=0x7f040161;
	public static final int mos_guide_page_4=0x7f040162;
	public static final int nm_term_query_item=0x7f040169;
	public static final int nm_term_used_qry_acivity=0x7f04016a;
	public static final int notification=0x7f04016c;
	public static final int obd_device_dialog_item=0x7f040171;
	public static final int photo_info_mvp_fragment=0x7f04017f;
	public static final int pon_long_click_dialog=0x7f040185;
	public static final int popview_item=0x7f040186;
	public static final int port_conn_list_item=0x7f040187;
	public static final int printlayout=0x7f04018a;
	public static final int progress_dialog=0x7f04018b;
	/**
	 * pull_expand_view is entry 0x18c, and pull_expend_view1, declared last in the class, is entry
	 * 0x18d. The two names point at adjacent but distinct layouts.
	 */
	public static final int pull_expand_view=0x7f04018c;
	public static final int pull_to_refresh_header=0x7f040192;
	public static final int query_addr6_activity=0x7f040193;
	public static final int query_addr7_activity=0x7f040194;
	public static final int query_addr8_activity=0x7f040195;
	public static final int refresh_head=0x7f04019a;
	public static final int rms_pull_to_refresh_view=0x7f0401b7;
	public static final int screen_choose_popwindow_layout=0x7f0401bb;
	public static final int select_item=0x7f0401be;
	public static final int select_item_layout=0x7f0401bf;
	public static final int select_take_photo_dialog=0x7f0401c0;
	public static final int setting_select_item=0x7f0401c3;
	public static final int show_location_activity=0x7f0401c4;
	public static final int simple_list_item=0x7f0401c5;
	public static final int simple_list_layout=0x7f0401c6;
	public static final int simple_spinner_item_asgn=0x7f0401c7;
	public static final int slidingmenumain=0x7f0401c8;
	public static final int sms_checknumber_activity=0x7f0401c9;
	public static final int softupdate_progress=0x7f0401cd;
	public static final int spinner_item_layout=0x7f0401cf;
	public static final int spinner_view=0x7f0401d0;
	public static final int spinner_window_layout=0x7f0401d1;
	public static final int switch_group_item=0x7f0401d5;
	public static final int tab_view_activity=0x7f0401d9;
	public static final int tab_view_main_view=0x7f0401da;
	/**
	 * test_fragment, test_login_activity and test_main_activity are entries 0x1e3 to 0x1e5. Like
	 * every field here they are public, so any class in the build can inflate them.
	 */
	public static final int test_fragment=0x7f0401e3;
	public static final int test_login_activity=0x7f0401e4;
	public static final int test_main_activity=0x7f0401e5;
	public static final int time_picker_view=0x7f0401e6;
	public static final int title=0x7f0401e7;
	public static final int tj_photo_layout=0x7f0401e8;
	public static final int tj_show_location_activity=0x7f0401ea;
	public static final int ui_search_title_bar_view=0x7f0401ee;
	public static final int ui_show_location_activity=0x7f0401ef;
	public static final int view_pager_activity=0x7f0401f5;
	/**
	 * welcome_activity is entry 0x1f7, 503 in decimal, the highest value in the name-ordered run
	 * that ends here.
	 */
	public static final int welcome_activity=0x7f0401f7;
	/**
	 * From this field on, names no longer follow alphabetical order and values drop back to low
	 * entries such as 0x0e. For constants with literal initializers javac ignores declaration
	 * order, so a new field may go anywhere, provided its value matches the packaged table.
	 */
	public static final int activity_checkfix_deail=0x7f04000e;
	public static final int activity_fragment=0x7f040017;
	public static final int dialog_title=0x7f0400ca;
	public static final int case_detail_fragment=0x7f040073;
	public static final int check_fix_list_activity=0x7f040077;
	public static final int check_fix_list_item=0x7f040078;
	public static final int checkfix_detail_info=0x7f04007a;
	public static final int frame_detail_fragment=0x7f0400ea;
	public static final int frame_info_fragment=0x7f0400eb;
	public static final int frame_query_acivity=0x7f0400ec;
	public static final int frame_query_item=0x7f0400ed;
	/**
	 * device_detail_activity is 0xa0, device_detail_fragment 0xa2 and
	 * device_detail_activity_with_pager 0xa1, so the declared order a0, a2, a1 differs from the
	 * value order.
	 */
	public static final int device_detail_activity=0x7f0400a0;
	public static final int device_detail_fragment=0x7f0400a2;
	public static final int device_detail_activity_with_pager=0x7f0400a1;
	public static final int device_list_activity=0x7f0400a8;
	public static final int item_circuit_list_manager=0x7f04010b;
	public static final int device_inspect_activity=0x7f0400a4;
	public static final int device_inspect_fragment=0x7f0400a5;
	public static final int circuit_info_activity=0x7f04007d;
	/**
	 * item_circuit_topo_blank, item_circuit_topo_double and item_circuit_topo_single are entries
	 * 0x10c, 0x10d and 0x10e, though the double variant is declared well above the other two.
	 */
	public static final int item_circuit_topo_blank=0x7f04010c;
	public static final int circuit_topo_fragment=0x7f04007f;
	public static final int circuit_list_manager_activity=0x7f04007e;
	public static final int circuit_basic_fragment=0x7f04007b;
	public static final int circuit_detail_activity=0x7f04007c;
	public static final int item_circuit_topo_single=0x7f04010e;
	public static final int port_sts_modify_activity=0x7f040188;
	public static final int port_sts_modify_list_activity=0x7f040189;
	public static final int item_port_sts_modify_list_activity=0x7f040120;
	public static final int pipeline_list_item=0x7f040183;
	public static final int path_finding_dialog=0x7f04017d;
	/**
	 * wireless_dev_pop_layout holds 0x7f0401f8, entry 504, the largest value in the class. Every
	 * value stays below 0x7fffffff, so each hex literal is a positive int.
	 */
	public static final int wireless_dev_pop_layout=0x7f0401f8;
	public static final int light_device_panel_info=0x7f04013d;
	public static final int res_link_device_pop_layout=0x7f0401b0;
	public static final int connector_add_bath_activity=0x7f040088;
	public static final int modify_connector_activity=0x7f04015a;
	public static final int modify_port_activity=0x7f04015c;
	public static final int res_guangan_pop_layout=0x7f0401ad;
	public static final int item_device_inspect_list=0x7f040116;
	public static final int path_finding_activity=0x7f04017c;
	public static final int device_panel_detail_activity=0x7f0400b3;
	public static final int device_port_big_res_activity=0x7f0400bc;
	public static final int device_panel_error_fragment=0x7f0400b7;
	public static final int device_panel_list_item=0x7f0400ba;
	/**
	 * device_panel_big_res_fragment_new is entry 0xaf, one above the plain
	 * device_panel_big_res_fragment at 0xae, which is declared later. The _new and plain list
	 * items likewise sit at 0xb1 and 0xb0.
	 */
	public static final int device_panel_big_res_fragment_new=0x7f0400af;
	public static final int device_type_activity=0x7f0400be;
	public static final int device_type_right_lv_item=0x7f0400c1;
	public static final int item_device_o_to_po=0x7f040118;
	public static final int item_conn_o_to_po=0x7f040112;
	public static final int device_panel_info_activity=0x7f0400b8;
	public static final int tail_fiber_activity=0x7f0401dc;
	public static final int tail_fiber_item=0x7f0401dd;
	public static final int fragment_device_alter=0x7f0400e1;
	public static final int pipe_pore_activity=0x7f040180;
	public static final int pipe_pore_item=0x7f040181;
	public static final int route_query_activity=0x7f0401b9;
	public static final int item_route_query=0x7f04012a;
	public static final int route_list_info_fragment=0x7f0401b8;
	public static final int obd_conn_info_activity=0x7f040170;
	public static final int pipeline_fragment=0x7f040182;
	public static final int device_type_left_item=0x7f0400bf;
	public static final int device_panel_big_res_list_item_new=0x7f0400b1;
	public static final int device_panel_big_res_list_item=0x7f0400b0;
	public static final int device_panel_big_res_fragment=0x7f0400ae;
	public static final int light_device_panel_grid_item=0x7f04013c;
	public static final int res_data_res_pop_layout=0x7f0401ab;
	public static final int odd_terminal_detail_fragment_activity=0x7f040175;
	public static final int custom_info_layout=0x7f040097;
	public static final int odd_custom_info_4hb=0x7f040173;
	public static final int odd_custom_info_fragment=0x7f040174;
	public static final int optical_to_po_busi_info=0x7f040179;
	public static final int custom_info_hb_activity=0x7f040096;
	public static final int res_space_pop_layout=0x7f0401b4;
	public static final int tr_data_dev_pop_layout=0x7f0401ec;
	public static final int tj_to_po_activity=0x7f0401eb;
	public static final int tj_route_list_info_fragment=0x7f0401e9;
	public static final int item_sub_device_info_list=0x7f04012e;
	public static final int sub_device_info_fragment=0x7f0401d2;
	public static final int svo_query_acivity=0x7f0401d3;
	public static final int svo_query_item=0x7f0401d4;
	public static final int res_optical_cable_pop_layout=0x7f0401b1;
	public static final int selector_o_route_view=0x7f0401c1;
	public static final int o_route_list_item=0x7f04016e;
	public static final int o_route_manage_activity=0x7f04016f;
	public static final int scan_selector_item_view=0x7f0401ba;
	public static final int moblie_net_pop_layout=0x7f040158;
	public static final int switch_net_dev_pop_layout=0x7f0401d6;
	/**
	 * asgn_4nm_dialog is entry 0x5b and sits in the unsorted run with
	 * conn_batch_modify_dialog_view at 0x86. Values there can be checked only against the packaged
	 * table, not against their neighbours.
	 */
	public static final int asgn_4nm_dialog=0x7f04005b;
	public static final int conn_batch_modify_dialog_view=0x7f040086;
	public static final int conn_item_topo=0x7f040087;
	public static final int cover_addr_dialog=0x7f04008b;
	public static final int cover_addr_item=0x7f04008c;
	public static final int dev_panel_graphing_activity=0x7f04009b;
	public static final int device_inspect_list_activity=0x7f0400a7;
	public static final int device_list_view_item=0x7f0400ac;
	public static final int device_panel_detail_left_item=0x7f0400b4;
	public static final int device_panel_detail_list=0x7f0400b5;
	public static final int device_panel_detail_list_item=0x7f0400b6;
	public static final int fragment_photo_info=0x7f0400e5;
	public static final int item_conn_batch_modify=0x7f040111;
	public static final int item_device_base_info=0x7f040115;
	public static final int item_fragment_photo=0x7f04011b;
	public static final int label_check_box=0x7f040133;
	public static final int list_query_activity=0x7f040147;
	public static final int obd_dilatation_activity=0x7f040172;
	/**
	 * pull_expend_view1 closes the class at entry 0x18d. A layout added after it needs the ID the
	 * packaged table gives that name, which need not be this value plus one.
	 */
	public static final int pull_expend_view1=0x7f04018d;
}
