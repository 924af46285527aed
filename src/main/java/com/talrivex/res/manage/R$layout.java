/*
 * Holds layout ids as int constants on one final class, grouped under screen headings, so screens,
 * fragments, list rows and dialogs can be named instead of written as raw numbers. Most fields
 * have a literal initializer and so are compile-time constants that javac copies into every class
 * that reads them. Eleven fields are declared blank and get their values in the static block at
 * the end instead. Every value shares the high half 0x7f04, so entries differ only in their low 16
 * bits, and nothing changes after class initialization.
 */
package com.talrivex.res.manage;

/**
 * Final and made only of static fields, so it is never subclassed; javac supplies a default
 * constructor, but an instance would hold no state.
 */
public final class R$layout {
	/** 公共页面 */
	public static final int activity_alert_dialog = 0x7f04000a;
	/**
	 * A literal-initialized field like this is a compile-time constant: javac copies the number
	 * into each class that reads it, so a changed value reaches other classes only when they are
	 * recompiled too.
	 */
	public static final int activity_camera = 0x7f04000c;
	/**
	 * The 0X and 0x prefixes mean the same in a Java hex literal, so 0X7f0401c4 is the same int as
	 * 0x7f0401c4.
	 */
	public static final int show_location_activity = 0X7f0401c4;
	public static final int tj_show_location_activity = 0X7f0401ea;
	public static final int activity_dialog_port_conn_query = 0x7f040014;
	
	/** 主页 */
	public static final int activity_main = 0x7f04001b;
	/**
	 * The guide activity and its four pages sit at consecutive ids: 0x7f04015e for the activity,
	 * then 0x7f04015f through 0x7f040162 for pages 1 to 4.
	 */
	public static final int mos_guide_activity = 0x7f04015e;
	public static final int mos_guide_page_1 = 0x7f04015f;
	public static final int mos_guide_page_2 = 0x7f040160;
	public static final int mos_guide_page_3 = 0x7f040161;
	public static final int mos_guide_page_4 = 0x7f040162;
	public static final int activity_home = 0x7f040018;
	public static final int home_activity = 0x7f0400f7;
	public static final int home_circle_fragment = 0x7f0400f8;
	public static final int home_top_fragment = 0x7f0400fa;
	public static final int mid_fragment = 0x7f040156;
	public static final int map_grid_item = 0x7f040150;
	public static final int mark_activity = 0x7f040152;
	public static final int slidingmenumain = 0x7f0401c8;
	public static final int select_take_photo_dialog = 0x7f0401c0;
	
	public static final int notification = 0x7f04016c;
	
	/** 配置主页面*/
	public static final int fragment_set_up = 0x7f0400e8;
	public static final int setting_select_item = 0x7f0401c3;
	
	public static final int scan_selector_item_view = 0x7f0401ba;
	public static final int custom_dialog_view = 0x7f040094;
	public static final int custom_dialog_list_item = 0x7f040093;
	/** 订单详情 */
	public static final int detail_bottom_menu_fragment = 0x7f04009a;
	
	/** 仅短信验证码登录 **/
	public static final int sms_checknumber_activity = 0x7f0401c9;
	/** 短信密码和密码登录 **/
	public static final int check_number_login_activity = 0x7f040079;
	
	/** 设置页面 */
	public static final int activity_set_up = 0X7f040021;
	public static final int fragment_settings = 0X7f0400e9;
	
	/** 登录 */
	public static final int login_activity = 0x7f04014c;
	public static final int fragment_personal = 0x7f0400e4;
	
	/** 修改密码 */
	public static final int modify_password_activity = 0x7f04015b;
	
	/** 接单 */
	public static final int activity_device_list_manager = 0x7f040013;
	public static final int item_device_list_manager = 0x7f040117;
	public static final int item_user_device_list_manager = 0x7f040131;

	/** 欢迎页面 */
	public static final int welcome_activity = 0x7f0401f7;
	
	/** 版本更新 */
	public static final int softupdate_progress = 0x7f0401cd;
	
	/**  整改单 */
	public static final int add_update_order_4sx_fragment_activity = 0x7f040030;
	public static final int line_correct_info_4sx_fragment = 0x7f04013f;
  /**
   * Blank final: with no initializer here, Java requires the static block below to assign it
   * exactly once, and a missing or repeated assignment fails to compile. Because the value is not
   * a constant expression, it cannot serve as a switch case label or annotation argument, and
   * other classes read it at run time rather than having it inlined.
   */
  public static final int addr_cover_device_fragment;
	/**
	 * Also blank; its value, 0x7f040048, is set in the static block, and that is where it must be
	 * changed.
	 */
	public static final int addr_cover_dev_list_item;
	public static final int list_more_item = 0x7f040146;
	public static final int list_more_activity = 0x7f040145;
	public static final int resource_coverage_activity_content=0x7f0401b5;
	/**
	 * Blank like the two above; the static block gives it 0x7f040046.
	 */
	public static final int addr_cover_dev_detail_list_activity;
	/**
	 * Blank; set to 0x7f04008e in the static block.
	 */
	public static final int cover_detail_activity;
	public static final int route_list_info_fragment = 0x7f0401b8;
	public static final int item_photo_info_mvp_fragment = 0x7f04011f;
	public static final int photo_info_mvp_fragment = 0x7f04017f;
	public static final int tj_route_list_info_fragment = 0x7f0401e9;
	public static final int tj_photo_layout= 0x7f0401e8;
	public static final int ac_scan_login = 0X7f040002;   //统一扫码登录界面
	/** 侧滑菜单fragment */
	public static final int left_menu_frame = 0x7f04013a;
	public static final int fragment_bottom_menu = 0x7f0400e0;
	public static final int spinner_view = 0x7f0401d0;	
	/** 查询地址侧滑菜单 */
	public static final int query_addr6_activity = 0x7f040193;
	public static final int query_addr7_activity = 0x7f040194;
	public static final int query_addr8_activity = 0x7f040195;
	public static final int addr_query_activity = 0x7f04004d;
	public static final int item_addr_query_2bd_list = 0x7f040108;
	public static final int last_addr_activity = 0x7f040138;
	public static final int addr_search_tool =0x7f040050 ;
	public static final int item_query_addr8 = 0x7f040123;
	public static final int addr_query_db_activity = 0x7f04004f;
	public static final int filter_view_gravity_middle_layout = 0x7f0400db;
	public static final int filter_view_gravity_right_layout = 0x7f0400dc;
	public static final int last_addr_item = 0x7f040139;
	/** 我的位置模块 */
	public static final int addr_list_item = 0x7f04004b;
	public static final int letter_side_bar = 0x7f04013b;
	public static final int list_query_activity=0x7f040147;
	public static final int combo_by_table_query_activity=0x7f040081;
	public static final int combo_by_table_item=0x7f040080;
	/** 登录页面 */
	public static final int main_login_activity = 0x7f04014e;
	/** 主页面 */
	public static final int func_nav_activity = 0x7f0400f0;
	public static final int func_nav_item = 0x7f0400f2;
	public static final int func_nav_footer = 0x7f0400f1;
	/** 网元查询 */
	public static final int device_list_common_activity = 0x7f0400a9;
	public static final int device_list_common_query_activity = 0x7f0400aa;
	/**
	 * Blank final set to 0x7f0400ab in the static block, which puts the three device list layouts
	 * at consecutive ids 0x7f0400a9, 0x7f0400aa and 0x7f0400ab.
	 */
	public static final int device_list_item;
	/** 端子查询 */
	public static final int device_query_linkage_activity = 0x7f0400bd;
	
	/** 物料使用 */
	public static final int nm_term_used_qry_acivity = 0x7f04016a;
	public static final int nm_term_query_item = 0x7f040169;

	
	public static final int svo_query_acivity = 0x7f0401d3;
	public static final int svo_query_item = 0x7f0401d4;
	
	public static final int obd_device_dialog_item = 0x7f040171;
	
	/** 资源列表 */
	public static final int res_detail_activity;
	public static final int add_entry_resource_activity;
	/** 预占可用设备列表 */
	public static final int addr_cover_dev_list_activity;
	/** 施工人员列表 */
	public static final int construction_personnel_activity = 0x7f040089;
	
	public static final int conn_item_topo = 0x7f040087;

	public static final int general_device_select_activity = 0x7f0400f3;
  public static final int device_common_list_item = 0x7f04009d;
	/*退单*/
	public static final int device_base_info_fragment=0x7f04009c;
	public static final int device_module_info=0x7f0400ad;
	public static final int device_connector_info=0x7f04009e;
	
	public static final int fragment = 0x7f0400df;

	/*普通设备信息展示*/
	public static final int item_device_base_info=0x7f040115;
	/*光照度面板*/
	public static final int device_panel_dailog=0x7f0400b2;
	public static final int light_device_panel_grid_item=0x7f04013c;
	public static final int light_device_panel_info=0x7f04013d;
	public static final int device_panel_list_item=0x7f0400ba;
	
	/*弹窗*/
	public static final int select_item = 0x7f0401be;
	public static final int select_item_layout = 0x7f0401bf;
	
	/**
	 * Digit case does not matter either: 0X7F04011d is 0x7f04011d, one past item_grid_image's
	 * 0x7f04011c further down.
	 */
	public static final int item_pager_image = 0X7F04011d;

	public static final int activity_about = 0x7f040004;
	public static final int activity_about_item = 0x7f040005;
	
	/** 拍照Fragment */
	public static final int fragment_item = 0x7f0400e3;
	
	public static final int ac_image_grid = 0x7f040000;
	
	public static final int ac_image_pager = 0x7f040001;
	
	public static final int item_grid_image = 0x7f04011c;
	
	public static final int bar_code = 0x7f040062;
	
	public static final int foot_view_loading = 0x7f0400de;
	
	/*测试fragment*/
	public static final int test_main_activity = 0x7f0401e5;
	public static final int test_fragment = 0x7f0401e3;
	
	public static final int grid_item = 0x7f0400f6;
	
	public static final int test_login_activity = 0x7f0401e4;
	public static final int activity_test = 0x7f040025;
	
	public static final int asgn_4nm_dialog = 0x7f04005b;
	public static final int simple_spinner_item_asgn=0x7f0401c7;
	public static final int simple_list_layout = 0x7f0401c6;
	public static final int simple_list_item = 0x7f0401c5;

	/**
	 * From here to the end the fields run in name order and their values rise with them, from
	 * 0x7f04000b to 0x7f0401f5, the blank fields included.
	 */
	public static final int activity_calendar_view = 0x7f04000b;
	public static final int activity_feedback = 0x7f040015;
	/**
	 * activity_feedbak and activity_feedback are separate constants with separate values,
	 * 0x7f040016 and 0x7f040015, so code that names one gets that value only.
	 */
	public static final int activity_feedbak = 0x7f040016;
	public static final int activity_preview = 0x7f04001c;
	public static final int activity_test_ormlite = 0x7f040026;
	/**
	 * This field, the next one and device_cover_addr_fragment below are blank finals whose values
	 * come from the static block.
	 */
	public static final int add_entry_res_list_item;
	public static final int add_entry_resource;
	public static final int addr_associate_list_item = 0x7f040043;
	public static final int addr_query_bd_activity = 0x7f04004e;
	public static final int back_dialog1 = 0x7f040061;
	public static final int base_action_bar_activity = 0x7f040065;
	public static final int bluetooth_item = 0x7f04006a;
	public static final int bluetooth_server_view = 0x7f04006b;
	public static final int bottom_expand_view = 0x7f04006c;
	public static final int camera_mvp_activity = 0x7f040071;
	public static final int capture = 0x7f040072;
	public static final int confirm_dialog = 0x7f040085;
	public static final int currency_device_activity = 0x7f040090;
	public static final int currency_device_item = 0x7f040091;
	public static final int date_picker_view = 0x7f040098;
	public static final int deivce_list_more_serch_view = 0x7f040099;
	public static final int device_cover_addr_fragment;
	public static final int dialog_title = 0x7f0400ca;
	public static final int dialog_view = 0x7f0400cb;
	public static final int edit_ip_view = 0x7f0400d0;
	public static final int edit_label_text = 0x7f0400d1;
	public static final int edit_label_text_layout = 0x7f0400d2;
	public static final int edit_label_text_view = 0x7f0400d3;
	public static final int filter_search_view = 0x7f0400da;
	public static final int fragment_home_container = 0x7f0400e2;
	public static final int home_circle_gallery_item = 0x7f0400f9;
	public static final int include_title = 0x7f0400fb;
	public static final int infoview_layout = 0x7f0400fc;
	public static final int item_circuit_topo_blank = 0x7f04010c;
	public static final int item_circuit_topo_single = 0x7f04010e;
	public static final int item_expand_gridview = 0x7f04011a;
	public static final int item_query_addr6 = 0x7f040121;
	public static final int item_query_addr7 = 0x7f040122;
	public static final int item_scroll_title = 0x7f04012b;
	public static final int item_selectlablepage_list = 0x7f04012c;
	public static final int keyboard_view = 0x7f040132;
	public static final int label_text = 0x7f040135;
	public static final int label_text_layout = 0x7f040136;
	public static final int label_text_view = 0x7f040137;
	public static final int load_more = 0x7f040148;
	public static final int main_menu_fragment = 0x7f04014f;
	public static final int map_title = 0x7f040151;
	public static final int menu_img = 0x7f040155;
	public static final int port_conn_list_item = 0x7f040187;
	public static final int printlayout = 0x7f04018a;
	public static final int progress_dialog = 0x7f04018b;
	public static final int pull_expand_view = 0x7f04018c;
	public static final int pull_to_refresh_header = 0x7f040192;
	public static final int refresh_head = 0x7f04019a;
	public static final int rms_pull_to_refresh_view = 0x7f0401b7;
	public static final int spinner_item_layout = 0x7f0401cf;
	public static final int spinner_window_layout = 0x7f0401d1;
	public static final int switch_group_item = 0x7f0401d5;
	public static final int tab_view_activity = 0x7f0401d9;
	public static final int tab_view_main_view = 0x7f0401da;
	public static final int time_picker_view = 0x7f0401e6;
	public static final int title = 0x7f0401e7;
	public static final int ui_search_title_bar_view = 0x7f0401ee;
	public static final int ui_show_location_activity = 0x7f0401ef;
	/**
	 * Last literal constant: a new field with an initializer needs nothing more, while a new blank
	 * field also needs its own assignment in the static block.
	 */
	public static final int view_pager_activity = 0x7f0401f5;

	static {
		// Assigns each of the eleven blank finals declared above, once each, when the class is
		// initialized; the lines are sorted by name, not by declaration, which is allowed because
		// no assignment reads another field.
		add_entry_res_list_item = 0x7f04002c;
		add_entry_resource = 0x7f04002d;
		add_entry_resource_activity = 0x7f04002e;
		addr_cover_dev_detail_list_activity = 0x7f040046;
		addr_cover_dev_list_activity = 0x7f040047;
		addr_cover_dev_list_item = 0x7f040048;
		addr_cover_device_fragment = 0x7f040049;
		cover_detail_activity = 0x7f04008e;
		device_cover_addr_fragment = 0x7f04009f;
		device_list_item = 0x7f0400ab;
		// The first use of any of these fields from another class triggers class initialization,
		// which runs this block, so that caller reads the assigned value rather than zero.
		res_detail_activity = 0x7f0401ac;
	}
}
