/*
 * Declares a holder class of named int constants, each a public static final field set from a
 * hexadecimal literal, with no methods and no mutable state. Code reads a value by naming the
 * field on the class; there is no call order to respect and nothing to initialize first. Because
 * every initializer is a constant expression, each field is a constant variable, so the compiler
 * copies the number itself into any class that names it. Changing a literal here only takes effect
 * in other classes once they are recompiled, and until then they keep the old number.
 */
package com.talrivex.res.check;

/**
 * Marked final, so no subclass can add or shadow constants. With no constructor written, Java
 * supplies a public no-argument one, yet an instance would hold nothing because every field is
 * static. Reading one of these constant variables is not a use that triggers class initialization,
 * so naming a field never runs any static setup in this class.
 */
public final class R$id {
	/**
	 * Names are kept in ASCII order, in which capital letters (0x41 to 0x5A) sort before lowercase
	 * ones (0x61 to 0x7A). That is why FILL and STROKE lead and about_txt comes only after
	 * TextView1. A new field should go where that order puts it. A repeated name fails to compile,
	 * but a repeated value is legal Java and raises no error, so scanning values by eye is the
	 * only check.
	 */
	public static final int FILL = 0x7f0d0011;
	/**
	 * Worked decimal form, for when a value shows up printed as a plain int: the upper half 0x7f0d
	 * is 32525, and 32525 times 65536 is 2,131,558,400. Adding the lower half 0x0012, which is 18,
	 * gives 2,131,558,418. FILL is one less, 2,131,558,417.
	 */
	public static final int STROKE = 0x7f0d0012;
	/**
	 * ScrollView sorts before ScrollView01 because a string that is a prefix of another comes
	 * first. Their values, 0x7f0d00b4 and 0x7f0d00ce, are not adjacent, so position in this list
	 * says nothing about numeric order. Finding a field from a number seen at run time means
	 * searching for the literal.
	 */
	public static final int ScrollView = 0x7f0d00b4;
	public static final int ScrollView01 = 0x7f0d00ce;
	/**
	 * TextView1 is the last name starting with a capital letter. Everything after it begins with a
	 * lowercase letter, and within that run the same ASCII rule still applies inside names, for
	 * example to the capital letters in loginRoot and vPager.
	 */
	public static final int TextView1 = 0x7f0d029e;
	public static final int about_txt = 0x7f0d002c;
	/**
	 * Carries the largest value in the class, low half 0x0592, which is 1426, giving 2,131,559,826
	 * in decimal. Every literal starts with the byte 0x7f, so the int sign bit is clear and every
	 * constant is positive. Signed comparisons therefore order them the same way as unsigned ones.
	 * The headroom below Integer.MAX_VALUE (2,147,483,647) is 15,923,821, so adding an offset
	 * larger than that to this value would wrap to a negative int.
	 */
	public static final int action_settings = 0x7f0d0592;
	public static final int add_device_layout = 0x7f0d01fa;
	public static final int add_device_lv = 0x7f0d00e5;
	public static final int add_device_title = 0x7f0d00e2;
	public static final int addr = 0x7f0d010d;
	public static final int addr6_name = 0x7f0d044c;
	public static final int addr7_name = 0x7f0d0451;
	public static final int addr_img = 0x7f0d0219;
	public static final int addr_img2 = 0x7f0d021a;
	public static final int addr_lay = 0x7f0d0218;
	public static final int addr_list = 0x7f0d00a8;
	public static final int addr_list_detail = 0x7f0d0102;
	public static final int addr_list_manager = 0x7f0d033a;
	public static final int addr_name = 0x7f0d00ec;
	public static final int addr_query_activity_title = 0x7f0d00a5;
	public static final int addr_search = 0x7f0d00a6;
	public static final int addr_tv = 0x7f0d021b;
	public static final int address = 0x7f0d02d9;
	public static final int another_belong_device_layout = 0x7f0d0535;
	public static final int another_belong_device_tv = 0x7f0d0536;
	public static final int another_belong_device_value = 0x7f0d0537;
	public static final int another_belong_layout = 0x7f0d0532;
	public static final int another_belong_tv = 0x7f0d0533;
	public static final int another_belong_value = 0x7f0d0534;
	public static final int another_port_layout = 0x7f0d0538;
	public static final int another_port_tv = 0x7f0d0539;
	public static final int another_port_value = 0x7f0d053a;
	public static final int arrow = 0x7f0d043c;
	public static final int asgn_result_list = 0x7f0d03cd;
	/**
	 * The lower half of this value is zero, but the full int is 0x7f0d0000, that is 2,131,558,400,
	 * not zero. Every literal here carries the 0x7f0d upper half, so a caller that uses 0 to mean
	 * "no id" cannot confuse it with any constant in this class, auto_focus included.
	 */
	public static final int auto_focus = 0x7f0d0000;
	public static final int back_order_remarks = 0x7f0d014c;
	public static final int background = 0x7f0d04d6;
	public static final int base_info_layout = 0x7f0d0074;
	public static final int bottom = 0x7f0d001a;
	/**
	 * btn1, btn2 and btn3 hold consecutive values 0x7f0d0436, 0x7f0d0437 and 0x7f0d0438. An
	 * expression like btn1 + 2 equals btn3 only while the literals stay consecutive, and nothing
	 * in this class enforces any spacing between values. Naming each field keeps working whatever
	 * the numbers become.
	 */
	public static final int btn1 = 0x7f0d0436;
	public static final int btn2 = 0x7f0d0437;
	public static final int btn3 = 0x7f0d0438;
	/**
	 * The value is 0x7f0d0142, which is 2,131,558,722. Since it is a compile-time constant it can
	 * be used as a switch case label next to btn_ok (0x7f0d014d, 2,131,558,733). Java rejects a
	 * switch whose two labels have equal values, so two fields here sharing a number would break
	 * any switch that names both.
	 */
	public static final int btn_cancel = 0x7f0d0142;
	public static final int btn_commit = 0x7f0d0349;
	public static final int btn_confirm = 0x7f0d00c2;
	public static final int btn_conn_see = 0x7f0d0322;
	public static final int btn_cover_addr = 0x7f0d031b;
	public static final int btn_determine = 0x7f0d0448;
	public static final int btn_exit = 0x7f0d02c1;
	public static final int btn_exit_mos = 0x7f0d00c0;
	public static final int btn_feedback_submit = 0x7f0d0088;
	public static final int btn_map_location = 0x7f0d0323;
	/**
	 * Splitting a value with plain int arithmetic: btn_ok & 0xFFFF gives 0x014d, which is 333, and
	 * btn_ok >>> 16 gives 0x7f0d, which is 32525. The unsigned shift and the mask both give the
	 * same results as signed ones here, because the sign bit is clear.
	 */
	public static final int btn_ok = 0x7f0d014d;
	public static final int btn_olt_pon_search = 0x7f0d0081;
	public static final int btn_save = 0x7f0d00a7;
	public static final int btn_select = 0x7f0d011a;
	public static final int btn_sub_addr = 0x7f0d011b;
	public static final int btnlayout = 0x7f0d0044;
	public static final int busi_sts = 0x7f0d00e6;
	public static final int business_layout = 0x7f0d0050;
	public static final int business_tv = 0x7f0d0527;
	public static final int business_value = 0x7f0d0528;
	public static final int button222 = 0x7f0d0548;
	/**
	 * Four related names, four different orders. By name the order is calendar, calendarCenter,
	 * calendarLeft, calendarRight, because a prefix sorts first. By value it is calendarCenter
	 * 0x0040, calendarLeft 0x0041, calendarRight 0x0042, then calendar 0x0043. Code that iterates
	 * over a range of these values gets the value order, not the order shown in this list.
	 */
	public static final int calendar = 0x7f0d0043;
	public static final int calendarCenter = 0x7f0d0040;
	public static final int calendarLeft = 0x7f0d0041;
	public static final int calendarRight = 0x7f0d0042;
	public static final int cancelBtn = 0x7f0d003e;
	public static final int cancle_btn = 0x7f0d0143;
	public static final int check_number_edit = 0x7f0d0198;
	public static final int check_version_txt = 0x7f0d00be;
	public static final int checkfix_detail_activity_title = 0x7f0d004d;
	public static final int chk_left = 0x7f0d03d3;
	public static final int choose_text = 0x7f0d04d2;
	public static final int choose_tv = 0x7f0d033e;
	public static final int circle_view = 0x7f0d02dc;
	public static final int circuit_basic_layout = 0x7f0d01a1;
	public static final int circuit_cus = 0x7f0d01a5;
	public static final int circuit_detail_activity_title = 0x7f0d01a2;
	public static final int circuit_info = 0x7f0d01a3;
	public static final int circuit_list_manager_activity_title = 0x7f0d01a6;
	public static final int circuit_list_manager_detail = 0x7f0d02fd;
	public static final int circuit_list_manager_list = 0x7f0d01a8;
	public static final int circuit_list_manager_name = 0x7f0d02fe;
	public static final int circuit_list_manager_search = 0x7f0d01a7;
	public static final int circuit_res = 0x7f0d01a4;
	public static final int colon = 0x7f0d0272;
	public static final int company_name = 0x7f0d0029;
	public static final int confirm_btn = 0x7f0d01c2;
	public static final int confirm_layout = 0x7f0d01b9;
	public static final int conn_name = 0x7f0d01bf;
	public static final int conn_name2 = 0x7f0d0302;
	public static final int conn_or_port_name = 0x7f0d030f;
	public static final int conn_or_port_sts = 0x7f0d030e;
	public static final int conn_type = 0x7f0d01be;
	public static final int conn_type2 = 0x7f0d0301;
	public static final int conn_view = 0x7f0d0303;
	public static final int connector_busi_sts = 0x7f0d03af;
	public static final int connector_col_layout = 0x7f0d0179;
	public static final int connector_col_ordertype = 0x7f0d017a;
	public static final int connector_maint_sts = 0x7f0d03b0;
	public static final int connector_row_layout = 0x7f0d0178;
	public static final int connector_type = 0x7f0d03ae;
	public static final int content = 0x7f0d003b;
	public static final int content_device_type = 0x7f0d0245;
	public static final int content_device_type_left_item = 0x7f0d0248;
	public static final int content_img = 0x7f0d036d;
	public static final int content_layout = 0x7f0d01c3;
	public static final int copyright_text = 0x7f0d002a;
	public static final int cover_tv = 0x7f0d033d;
	public static final int createtime = 0x7f0d019f;
	public static final int cursor = 0x7f0d00dc;
	public static final int datares_dev_sts = 0x7f0d04ac;
	public static final int datares_havepictureid = 0x7f0d04ab;
	public static final int datares_loopback = 0x7f0d04a9;
	public static final int datares_netattr = 0x7f0d04a8;
	public static final int datares_printid = 0x7f0d04aa;
	public static final int datares_project_code = 0x7f0d04a7;
	public static final int datares_spv_belong_station = 0x7f0d04a5;
	public static final int datares_spv_room_type = 0x7f0d04a6;
	public static final int date = 0x7f0d031a;
	public static final int date_pick_label = 0x7f0d01e7;
	public static final int date_pick_validate = 0x7f0d01e8;
	/**
	 * decode, decode_failed and decode_succeeded take 0x0001 to 0x0003, and encode_failed and
	 * encode_succeeded follow at 0x0004 and 0x0005. Together with auto_focus at 0x0000 and entries
	 * such as quit, restart_preview and top_item_label, they fill the low run from 0x0000 to
	 * 0x000e. That run is scattered across the alphabet in this list.
	 */
	public static final int decode = 0x7f0d0001;
	public static final int decode_failed = 0x7f0d0002;
	public static final int decode_succeeded = 0x7f0d0003;
	public static final int delete_third = 0x7f0d00d9;
	public static final int describe_text = 0x7f0d00a1;
	public static final int detail = 0x7f0d033c;
	public static final int detail_addr_name = 0x7f0d02fc;
	public static final int detail_layout = 0x7f0d033b;
	public static final int detail_main_layout = 0x7f0d0521;
	public static final int detail_title = 0x7f0d04ad;
	public static final int detail_title_layout = 0x7f0d0522;
	public static final int device = 0x7f0d01f7;
	public static final int device_btn = 0x7f0d0220;
	public static final int device_detail_activity_title = 0x7f0d01f9;
	public static final int device_detail_foot = 0x7f0d01fb;
	public static final int device_detail_layout = 0x7f0d01fc;
	public static final int device_gridview_panel = 0x7f0d0233;
	public static final int device_img = 0x7f0d021d;
	public static final int device_img2 = 0x7f0d021e;
	public static final int device_lay = 0x7f0d021c;
	public static final int device_list = 0x7f0d00b2;
	public static final int device_list_activity_foot = 0x7f0d020f;
	public static final int device_list_activity_linear = 0x7f0d020c;
	public static final int device_list_activity_search_view = 0x7f0d020d;
	public static final int device_list_activity_select = 0x7f0d020e;
	public static final int device_list_activity_titlebar = 0x7f0d020b;
	public static final int device_list_foot = 0x7f0d022a;
	public static final int device_list_item_name_tv = 0x7f0d022e;
	public static final int device_list_manager_activity_title = 0x7f0d0078;
	public static final int device_list_manager_by_odp_search = 0x7f0d0079;
	public static final int device_list_manager_detail = 0x7f0d0194;
	public static final int device_list_manager_list = 0x7f0d0083;
	public static final int device_list_manager_name = 0x7f0d0313;
	public static final int device_list_manager_search = 0x7f0d007a;
	public static final int device_listview_panel = 0x7f0d023c;
	public static final int device_name = 0x7f0d022b;
	public static final int device_panel_big_res_lv = 0x7f0d0230;
	public static final int device_port_big_res_list = 0x7f0d0241;
	public static final int device_port_big_res_title = 0x7f0d0240;
	public static final int device_query_activity_title = 0x7f0d0242;
	public static final int device_search = 0x7f0d0243;
	public static final int device_tv = 0x7f0d021f;
	public static final int device_type = 0x7f0d02ff;
	public static final int device_type_lv_detail_img = 0x7f0d024c;
	public static final int device_type_lv_detail_tv = 0x7f0d024d;
	public static final int device_type_right_lv = 0x7f0d0247;
	public static final int device_type_title = 0x7f0d0244;
	public static final int dialog_title_text = 0x7f0d0144;
	public static final int edit_img = 0x7f0d0275;
	public static final int edit_label_text = 0x7f0d0274;
	public static final int edit_search_view = 0x7f0d04d0;
	public static final int edittext = 0x7f0d0047;
	public static final int edt_update_info = 0x7f0d0347;
	/**
	 * eidt1 to eidt6 run from 0x7f0d00cf to 0x7f0d00d4, six consecutive values, so eidt6 minus
	 * eidt1 is 5. The spelling of these names is used exactly as declared, and any reference must
	 * match it letter for letter or it will not compile.
	 */
	public static final int eidt1 = 0x7f0d00cf;
	public static final int eidt2 = 0x7f0d00d0;
	public static final int eidt3 = 0x7f0d00d1;
	public static final int eidt4 = 0x7f0d00d2;
	public static final int eidt5 = 0x7f0d00d3;
	public static final int eidt6 = 0x7f0d00d4;
	public static final int empty_view = 0x7f0d029b;
	public static final int encode_failed = 0x7f0d0004;
	public static final int encode_succeeded = 0x7f0d0005;
	public static final int et_device = 0x7f0d0376;
	/**
	 * The four label fields take 0x026b to 0x026e. tv_etIpText at 0x026a sits just below them and
	 * img_etIpText at 0x026f just above. These six are neighbours by value even though the tv_ and
	 * img_ names sort far away from the et_ names.
	 */
	public static final int et_etIpText_label1 = 0x7f0d026b;
	public static final int et_etIpText_label2 = 0x7f0d026c;
	public static final int et_etIpText_label3 = 0x7f0d026d;
	public static final int et_etIpText_label4 = 0x7f0d026e;
	public static final int et_feedback_contact = 0x7f0d0087;
	public static final int et_feedback_content = 0x7f0d0086;
	public static final int et_level1Obd = 0x7f0d0379;
	public static final int et_level2Obd = 0x7f0d037f;
	public static final int et_modem = 0x7f0d038b;
	public static final int et_odp = 0x7f0d0385;
	public static final int et_olt = 0x7f0d007d;
	public static final int et_other = 0x7f0d0391;
	public static final int et_pon = 0x7f0d007f;
	public static final int et_remark_installed = 0x7f0d0141;
	public static final int et_search_combo_by_table = 0x7f0d01ac;
	public static final int et_search_currency_device = 0x7f0d01d6;
	public static final int etl_busi_num = 0x7f0d04db;
	public static final int expand_img = 0x7f0d043a;
	public static final int fail_reasion = 0x7f0d0209;
	public static final int feed_back_detail_txt = 0x7f0d00bc;
	public static final int feed_back_txt = 0x7f0d00bb;
	public static final int filter_indicator = 0x7f0d0299;
	public static final int filter_label = 0x7f0d0298;
	public static final int filter_view = 0x7f0d00ee;
	public static final int foot = 0x7f0d0191;
	public static final int foot_btn_layout1 = 0x7f0d0321;
	public static final int foot_layout = 0x7f0d0348;
	public static final int foot_view = 0x7f0d00e4;
	public static final int foot_view_progressbar = 0x7f0d029c;
	public static final int foot_view_text = 0x7f0d029d;
	public static final int footer_view = 0x7f0d0099;
	public static final int fragment_layout = 0x7f0d008a;
	public static final int fragmentlayout = 0x7f0d0547;
	public static final int frame_lv = 0x7f0d02c4;
	public static final int frame_qry_name = 0x7f0d02c3;
	public static final int full_layout = 0x7f0d0370;
	public static final int fullscreen = 0x7f0d0015;
	public static final int func_image = 0x7f0d0304;
	/**
	 * The func_nav_page1_row_ fields take 0x02d2 to 0x02d6 in the order 1st, left_img, left_tips,
	 * right_img, Right_tips. By name, the capital R in Right_tips sorts before the lowercase left
	 * and right entries, so it is listed second instead of last.
	 */
	public static final int func_nav_page1_row_1st = 0x7f0d02d2;
	public static final int func_nav_page1_row_Right_tips = 0x7f0d02d6;
	public static final int func_nav_page1_row_left_img = 0x7f0d02d3;
	public static final int func_nav_page1_row_left_tips = 0x7f0d02d4;
	public static final int func_nav_page1_row_right_img = 0x7f0d02d5;
	public static final int func_nav_view_page_switcher = 0x7f0d02cb;
	public static final int func_nav_view_pager = 0x7f0d02ca;
	public static final int func_text = 0x7f0d0305;
	public static final int gallery = 0x7f0d02db;
	public static final int general_device_select_activity_title = 0x7f0d02d7;
	public static final int gis_map = 0x7f0d0115;
	public static final int gps_status = 0x7f0d04e0;
	public static final int gridView1 = 0x7f0d0341;
	public static final int grid_device_base_info_fragment = 0x7f0d01f2;
	public static final int grid_port_info_dialog_activity_select_port = 0x7f0d0085;
	public static final int gridconnector = 0x7f0d01f6;
	public static final int gridmodule = 0x7f0d022f;
	public static final int gridview = 0x7f0d001e;
	public static final int guide_experience_btn = 0x7f0d03c0;
	public static final int gv_photo_info = 0x7f0d041d;
	public static final int gv_pipe_pore = 0x7f0d041e;
	/**
	 * The five head_ fields form the consecutive block 0x0440 to 0x0444. By value the order is
	 * contentLayout, arrowImageView, progressBar, tipsTextView, lastUpdatedTextView, which differs
	 * from the alphabetical order shown here.
	 */
	public static final int head_arrowImageView = 0x7f0d0441;
	public static final int head_contentLayout = 0x7f0d0440;
	public static final int head_img = 0x7f0d02dd;
	public static final int head_lastUpdatedTextView = 0x7f0d0444;
	public static final int head_progressBar = 0x7f0d0442;
	public static final int head_tipsTextView = 0x7f0d0443;
	public static final int head_view = 0x7f0d045c;
	public static final int hint = 0x7f0d04d7;
	/**
	 * home_1_content, home_2_content and home_3_content hold 0x02a2, 0x02a3 and 0x02a4. The digit
	 * in each name matches its offset from 0x02a1, but only while these literals stay as written.
	 */
	public static final int home_1_content = 0x7f0d02a2;
	public static final int home_2_content = 0x7f0d02a3;
	public static final int home_3_content = 0x7f0d02a4;
	public static final int home_activity_content = 0x7f0d02da;
	public static final int home_id = 0x7f0d008c;
	public static final int home_select_layout = 0x7f0d02cc;
	public static final int home_select_layout_image = 0x7f0d02cd;
	public static final int icon = 0x7f0d03d1;
	public static final int image = 0x7f0d01fd;
	public static final int image1 = 0x7f0d01f5;
	public static final int imageDesc = 0x7f0d0318;
	public static final int imageView = 0x7f0d01bd;
	public static final int imageView2 = 0x7f0d0300;
	public static final int image_device = 0x7f0d0375;
	public static final int image_level1Obd = 0x7f0d0378;
	public static final int image_level2Obd = 0x7f0d037e;
	public static final int image_modem = 0x7f0d038a;
	public static final int image_obd_device = 0x7f0d03d9;
	public static final int image_odp = 0x7f0d0384;
	public static final int image_other = 0x7f0d0390;
	public static final int img = 0x7f0d03a3;
	/**
	 * img1 to img5 occupy 0x02df to 0x02e3 in digit order. A loop over imgN values computed from
	 * img1 would reach exactly these five fields only as long as no other constant is placed
	 * between them and none is renumbered.
	 */
	public static final int img1 = 0x7f0d02df;
	public static final int img2 = 0x7f0d02e0;
	public static final int img3 = 0x7f0d02e1;
	public static final int img4 = 0x7f0d02e2;
	public static final int img5 = 0x7f0d02e3;
	public static final int img_back_supr = 0x7f0d0116;
	public static final int img_device_base_info_fragment = 0x7f0d01f1;
	public static final int img_device_panel_info_conn = 0x7f0d0340;
	public static final int img_etIpText = 0x7f0d026f;
	public static final int img_filtrate_list = 0x7f0d0327;
	public static final int img_level1Obd_location = 0x7f0d037b;
	public static final int img_level2Obd_location = 0x7f0d0381;
	public static final int img_modem_location = 0x7f0d038d;
	public static final int img_odp_location = 0x7f0d0387;
	public static final int img_port_info_dialog_activity_show_port = 0x7f0d0084;
	public static final int img_staff = 0x7f0d0367;
	public static final int img_state = 0x7f0d04f8;
	public static final int indicator = 0x7f0d0561;
	public static final int inspect_qr_code = 0x7f0d0208;
	public static final int is_adopt = 0x7f0d0205;
	public static final int is_inspect = 0x7f0d0204;
	public static final int is_inspect_scan = 0x7f0d0207;
	/**
	 * This field holds 0x02bd, and layout_receiver_push_message holds 0x02bc. The pair are
	 * adjacent by value although their names sort about fifty lines apart.
	 */
	public static final int is_receiver_push_message = 0x7f0d02bd;
	public static final int item = 0x7f0d00cd;
	public static final int item_content = 0x7f0d0350;
	public static final int iv = 0x7f0d01ba;
	public static final int iv_conn = 0x7f0d030a;
	public static final int iv_del_olt = 0x7f0d007e;
	public static final int iv_del_pon = 0x7f0d0080;
	public static final int iv_o_route_selector = 0x7f0d03d5;
	public static final int iv_personal_img = 0x7f0d02a6;
	public static final int lab_olt = 0x7f0d03de;
	public static final int lab_olt_pon = 0x7f0d03df;
	public static final int label = 0x7f0d0271;
	public static final int label_check_box_checkbox = 0x7f0d0333;
	public static final int label_check_box_label = 0x7f0d0332;
	public static final int label_text = 0x7f0d0334;
	public static final int label_text_device_conn_name = 0x7f0d0373;
	public static final int label_text_device_name = 0x7f0d0372;
	public static final int label_text_req_time = 0x7f0d0345;
	public static final int label_text_so_nbr = 0x7f0d0371;
	public static final int label_text_view_colon = 0x7f0d0337;
	public static final int label_text_view_label = 0x7f0d0336;
	public static final int label_text_view_row = 0x7f0d0335;
	public static final int label_text_view_value = 0x7f0d0338;
	public static final int lat = 0x7f0d019e;
	public static final int latitude = 0x7f0d04df;
	public static final int latlng_search = 0x7f0d01ed;
	public static final int launch_product_query = 0x7f0d0006;
	public static final int lay_addr = 0x7f0d0225;
	public static final int lay_device = 0x7f0d0226;
	public static final int lay_location = 0x7f0d0227;
	public static final int lay_name = 0x7f0d013d;
	public static final int lay_sn = 0x7f0d0224;
	public static final int layout = 0x7f0d0025;
	public static final int layout_calendar = 0x7f0d003f;
	public static final int layout_currency_addr_distance = 0x7f0d01da;
	public static final int layout_device = 0x7f0d0374;
	public static final int layout_event_intercept = 0x7f0d023b;
	public static final int layout_event_intercept_grid = 0x7f0d023d;
	public static final int layout_first_obd = 0x7f0d0377;
	public static final int layout_level1Obd_location = 0x7f0d037a;
	public static final int layout_level2Obd_location = 0x7f0d0380;
	public static final int layout_main = 0x7f0d01aa;
	public static final int layout_modem = 0x7f0d0389;
	public static final int layout_modem_location = 0x7f0d038c;
	public static final int layout_odp = 0x7f0d0383;
	public static final int layout_odp_location = 0x7f0d0386;
	public static final int layout_other = 0x7f0d038f;
	public static final int layout_port = 0x7f0d01f0;
	public static final int layout_receiver_push_message = 0x7f0d02bc;
	public static final int layout_second_obd = 0x7f0d037d;
	public static final int left = 0x7f0d0013;
	public static final int left_cb = 0x7f0d022c;
	public static final int left_menu_frame = 0x7f0d033f;
	public static final int left_more = 0x7f0d0523;
	public static final int line_1 = 0x7f0d025c;
	public static final int line_2 = 0x7f0d025d;
	public static final int linearLayout1 = 0x7f0d00b5;
	public static final int list = 0x7f0d0369;
	public static final int list_view = 0x7f0d0192;
	public static final int listview = 0x7f0d01e1;
	public static final int ll = 0x7f0d00ca;
	public static final int lng = 0x7f0d019d;
	public static final int loading = 0x7f0d0319;
	public static final int loading_icon = 0x7f0d0355;
	public static final int loadmore_view = 0x7f0d0353;
	public static final int loadstate_iv = 0x7f0d0357;
	public static final int loadstate_tv = 0x7f0d0356;
	public static final int location = 0x7f0d0223;
	public static final int location_img = 0x7f0d0228;
	public static final int location_search_query_addr6 = 0x7f0d0446;
	public static final int location_search_query_addr7 = 0x7f0d044b;
	public static final int location_search_query_addr8 = 0x7f0d0450;
	public static final int location_title = 0x7f0d04dd;
	public static final int location_tv = 0x7f0d0229;
	/**
	 * loginRoot appears before every login_ name because the capital R (0x52) sorts below the
	 * underscore (0x5F). A plain ASCII comparison puts it there, and a case-insensitive sort would
	 * not.
	 */
	public static final int loginRoot = 0x7f0d001c;
	public static final int login_auto_login = 0x7f0d035d;
	public static final int login_btn_layout = 0x7f0d0363;
	public static final int login_btn_login = 0x7f0d009e;
	public static final int login_edit_password = 0x7f0d009d;
	public static final int login_edit_username = 0x7f0d009c;
	public static final int login_relative_layout1 = 0x7f0d035a;
	public static final int login_relative_layout2 = 0x7f0d035b;
	public static final int login_remember_password = 0x7f0d035c;
	public static final int login_useless_layout = 0x7f0d0359;
	public static final int loginname = 0x7f0d00cb;
	public static final int loginname1 = 0x7f0d00cc;
	public static final int longitude = 0x7f0d04de;
	public static final int ls_info = 0x7f0d01cb;
	public static final int lt_personal_login_name = 0x7f0d02ab;
	public static final int lt_personal_mailbox = 0x7f0d02aa;
	public static final int lt_personal_name = 0x7f0d02a8;
	public static final int lt_personal_org_name = 0x7f0d02ac;
	public static final int lt_personal_telnbr = 0x7f0d02a9;
	public static final int lv = 0x7f0d0104;
	public static final int lv_addr_query_4bd = 0x7f0d0119;
	public static final int lv_alter_device = 0x7f0d02a1;
	public static final int lv_bluetooth = 0x7f0d017d;
	public static final int lv_conn_batch_modify_dialog = 0x7f0d01bc;
	public static final int lv_device_type_left = 0x7f0d0246;
	public static final int lv_o_route_manage = 0x7f0d03d6;
	public static final int lv_port_sts_modify_list = 0x7f0d0435;
	public static final int lv_query_addr6 = 0x7f0d0449;
	public static final int lv_query_addr7 = 0x7f0d044e;
	public static final int lv_query_addr8 = 0x7f0d0453;
	public static final int lv_sub_device_info_fragment = 0x7f0d04fa;
	public static final int maint_sts = 0x7f0d00e7;
	public static final int maintain_sts = 0x7f0d03b6;
	public static final int map_4_path = 0x7f0d041a;
	public static final int map_titlebar_img_btn_right = 0x7f0d036b;
	public static final int map_titlebar_title = 0x7f0d036c;
	public static final int margin = 0x7f0d0016;
	public static final int mcs_image = 0x7f0d0026;
	public static final int menu_code = 0x7f0d03a2;
	public static final int menu_fragment = 0x7f0d0366;
	public static final int menu_imgview = 0x7f0d03a0;
	public static final int menu_settings = 0x7f0d0591;
	public static final int menu_text = 0x7f0d03a1;
	public static final int message = 0x7f0d003c;
	/**
	 * The six moblie_net_ values run from 0x03a4 to 0x03a9 in a fixed suffix order:
	 * spv_belong_station, spv_room_type, project_code, printid, havepictureid, dev_sts. The
	 * switch_net_, trdata_ and wireless_dev_ groups keep that same order. The datares_ group fits
	 * netattr and loopback between project_code and printid. For example, moblie_net_dev_sts is
	 * the group's first value plus 5.
	 */
	public static final int moblie_net_dev_sts = 0x7f0d03a9;
	public static final int moblie_net_havepictureid = 0x7f0d03a8;
	public static final int moblie_net_printid = 0x7f0d03a7;
	public static final int moblie_net_project_code = 0x7f0d03a6;
	public static final int moblie_net_spv_belong_station = 0x7f0d03a4;
	public static final int moblie_net_spv_room_type = 0x7f0d03a5;
	public static final int modify_cause = 0x7f0d0434;
	public static final int modify_password_activity_title = 0x7f0d03b1;
	public static final int modify_password_confirm_pwd = 0x7f0d03b5;
	public static final int modify_password_new_pwd = 0x7f0d03b4;
	public static final int modify_password_old_pwd = 0x7f0d03b3;
	public static final int modify_password_staffid = 0x7f0d03b2;
	public static final int modify_time = 0x7f0d0433;
	public static final int mos_detail = 0x7f0d0193;
	/**
	 * The four guide pages take 0x03bb to 0x03be in page order, and mos_guide_page_4_root follows
	 * at 0x03bf. mos_guide_view_pager, at 0x03ba, sits just below the whole block.
	 */
	public static final int mos_guide_page_1 = 0x7f0d03bb;
	public static final int mos_guide_page_2 = 0x7f0d03bc;
	public static final int mos_guide_page_3 = 0x7f0d03bd;
	public static final int mos_guide_page_4 = 0x7f0d03be;
	public static final int mos_guide_page_4_root = 0x7f0d03bf;
	public static final int mos_guide_view_pager = 0x7f0d03ba;
	public static final int msg = 0x7f0d01bb;
	public static final int my_select_layout = 0x7f0d02d0;
	public static final int my_select_layout_image = 0x7f0d02d1;
	public static final int name = 0x7f0d01b0;
	public static final int name_scan_search = 0x7f0d01ec;
	public static final int near_list_manager_search = 0x7f0d007b;
	public static final int none = 0x7f0d0017;
	public static final int o_layout = 0x7f0d0314;
	public static final int obd_conn_info_title = 0x7f0d03d7;
	public static final int odp_search = 0x7f0d01eb;
	public static final int okBtn = 0x7f0d003d;
	public static final int ok_btn = 0x7f0d0199;
	public static final int olt_list_search_layout = 0x7f0d007c;
	public static final int olt_search = 0x7f0d01ee;
	public static final int online_foot = 0x7f0d01f3;
	public static final int online_login_btn = 0x7f0d0364;
	public static final int ont_info_layout = 0x7f0d00ab;
	public static final int open_light = 0x7f0d0150;
	public static final int pager = 0x7f0d0020;
	public static final int pager_title = 0x7f0d004e;
	public static final int pagertitle = 0x7f0d0239;
	public static final int panel_choose_layout = 0x7f0d0231;
	public static final int panel_img_bg = 0x7f0d023e;
	public static final int panel_name_tv = 0x7f0d0235;
	public static final int panel_num_tv = 0x7f0d023a;
	public static final int panle_detail_bg = 0x7f0d0236;
	public static final int panle_img_bg = 0x7f0d0237;
	public static final int password_txt = 0x7f0d0362;
	public static final int path_finding_activity_title = 0x7f0d0419;
	public static final int personal_id = 0x7f0d008e;
	public static final int phone_number = 0x7f0d01c5;
	public static final int photo_album = 0x7f0d04da;
	public static final int photo_info_gv = 0x7f0d02ad;
	public static final int photo_info_iv = 0x7f0d0316;
	public static final int photo_info_tv = 0x7f0d0317;
	public static final int pickdate = 0x7f0d01ea;
	public static final int picture = 0x7f0d0045;
	public static final int port_name = 0x7f0d03fb;
	public static final int port_status = 0x7f0d0431;
	public static final int port_status_tv = 0x7f0d0234;
	public static final int preview_view = 0x7f0d014e;
	public static final int ptxfragment = 0x7f0d054a;
	public static final int ptxlayout = 0x7f0d0549;
	public static final int pull_icon = 0x7f0d045d;
	public static final int pullup_icon = 0x7f0d0354;
	public static final int qr_scan_search_view = 0x7f0d0105;
	public static final int qr_search_query_addr6 = 0x7f0d0445;
	public static final int qr_search_query_addr7 = 0x7f0d044a;
	public static final int qr_search_query_addr8 = 0x7f0d044f;
	public static final int qrssearv_o_route = 0x7f0d03d4;
	public static final int query = 0x7f0d0206;
	public static final int query_all = 0x7f0d00d6;
	public static final int query_third = 0x7f0d00d7;
	public static final int query_view = 0x7f0d0352;
	public static final int quit = 0x7f0d0007;
	public static final int re_request_check_num = 0x7f0d019a;
	public static final int recoder = 0x7f0d01a0;
	public static final int refresh_view = 0x7f0d0159;
	public static final int refreshing_icon = 0x7f0d045e;
	public static final int res_adopt = 0x7f0d0312;
	public static final int res_id = 0x7f0d0526;
	public static final int res_inspect = 0x7f0d0311;
	public static final int res_name = 0x7f0d0092;
	public static final int res_save = 0x7f0d008b;
	public static final int res_spec_name = 0x7f0d0310;
	public static final int restart_preview = 0x7f0d0008;
	public static final int result_text = 0x7f0d009f;
	public static final int return_home = 0x7f0d0368;
	public static final int return_scan_result = 0x7f0d0009;
	public static final int rg = 0x7f0d0221;
	public static final int right = 0x7f0d0014;
	public static final int right_img = 0x7f0d022d;
	public static final int right_more = 0x7f0d0524;
	public static final int right_text = 0x7f0d002b;
	public static final int rlListView = 0x7f0d00e3;
	public static final int rlst_combo_by_table = 0x7f0d01ad;
	public static final int rlst_currency_device = 0x7f0d01d8;
	public static final int row = 0x7f0d0270;
	public static final int save_all = 0x7f0d00d5;
	public static final int sc_view = 0x7f0d01a9;
	public static final int scanhandle = 0x7f0d02a0;
	public static final int score_text = 0x7f0d02e4;
	public static final int screen_cancle_btn = 0x7f0d04d1;
	public static final int screen_choose_listview = 0x7f0d04d3;
	/**
	 * Worked example of name order versus value order. The screen_ layouts step by three: one at
	 * 0x0421, two at 0x0424, three at 0x0427, four at 0x042a, five at 0x042d. Each is followed by
	 * its _text at plus one and its _text_value at plus two. By name, five and four come first. By
	 * value, they are the last two triples.
	 */
	public static final int screen_five_layout = 0x7f0d042d;
	public static final int screen_five_text = 0x7f0d042e;
	public static final int screen_five_text_value = 0x7f0d042f;
	public static final int screen_four_layout = 0x7f0d042a;
	public static final int screen_four_text = 0x7f0d042b;
	public static final int screen_four_text_value = 0x7f0d042c;
	public static final int screen_one_layout = 0x7f0d0421;
	public static final int screen_one_text = 0x7f0d0422;
	public static final int screen_one_text_value = 0x7f0d0423;
	public static final int screen_three_layout = 0x7f0d0427;
	public static final int screen_three_text = 0x7f0d0428;
	public static final int screen_three_text_value = 0x7f0d0429;
	public static final int screen_two_layout = 0x7f0d0424;
	public static final int screen_two_text = 0x7f0d0425;
	public static final int screen_two_text_value = 0x7f0d0426;
	public static final int search = 0x7f0d0339;
	public static final int search_book_contents_failed = 0x7f0d000a;
	public static final int search_book_contents_succeeded = 0x7f0d000b;
	public static final int search_clear_btn = 0x7f0d0296;
	public static final int search_currency_device = 0x7f0d01d5;
	public static final int search_currency_device_4location = 0x7f0d01d7;
	public static final int search_edit_text = 0x7f0d00ef;
	public static final int search_filter = 0x7f0d0297;
	public static final int search_img = 0x7f0d036e;
	public static final int search_keyword_edit_text = 0x7f0d04d5;
	public static final int search_title = 0x7f0d0114;
	public static final int search_view_btn = 0x7f0d0295;
	/**
	 * The three select_info_query_addr fields are 0x0447, 0x044d and 0x0452. The gaps are 6 and
	 * then 5, so there is no fixed stride, and the addr8 value cannot be derived from the addr6
	 * one by arithmetic. The lv_query_addr and qr_search_query_addr series have uneven gaps too.
	 */
	public static final int select_info_query_addr6 = 0x7f0d0447;
	public static final int select_info_query_addr7 = 0x7f0d044d;
	public static final int select_info_query_addr8 = 0x7f0d0452;
	public static final int select_settings_about_me = 0x7f0d02c0;
	public static final int select_settings_change_user = 0x7f0d02ba;
	public static final int select_settings_check_version = 0x7f0d02bf;
	public static final int select_settings_feedback = 0x7f0d02be;
	public static final int select_settings_modify_password = 0x7f0d02bb;
	public static final int select_settings_service_area = 0x7f0d02b9;
	public static final int selected_view = 0x7f0d000c;
	public static final int send_to_btn = 0x7f0d00a2;
	public static final int set_up_chg_user = 0x7f0d00b6;
	public static final int set_up_chg_user_txt = 0x7f0d00b7;
	public static final int set_up_layout = 0x7f0d00ba;
	public static final int set_up_layout_down = 0x7f0d00bf;
	public static final int set_up_layout_mid = 0x7f0d00bd;
	public static final int set_up_update_pwd = 0x7f0d00b8;
	public static final int set_up_update_pwd_txt = 0x7f0d00b9;
	public static final int setting_id = 0x7f0d008d;
	public static final int setting_select_layout = 0x7f0d02ce;
	public static final int setting_select_layout_image = 0x7f0d02cf;
	public static final int show_image = 0x7f0d00a0;
	public static final int showdate = 0x7f0d01e9;
	public static final int side = 0x7f0d0177;
	public static final int slidingdrawer = 0x7f0d029f;
	public static final int slidingmenumain = 0x7f0d04e1;
	public static final int sms_check_number_title = 0x7f0d04e2;
	public static final int sms_login_btn = 0x7f0d0365;
	public static final int sms_login_title = 0x7f0d0197;
	public static final int sn = 0x7f0d0222;
	public static final int sn_img = 0x7f0d0215;
	public static final int sn_img2 = 0x7f0d0216;
	public static final int sn_lay = 0x7f0d0214;
	public static final int sn_tv = 0x7f0d0217;
	public static final int sp_listview = 0x7f0d04f9;
	public static final int spinner_fail_cause_installed = 0x7f0d0140;
	public static final int spv_a_res = 0x7f0d04bf;
	public static final int spv_a_res_model = 0x7f0d04be;
	public static final int spv_area = 0x7f0d01ff;
	public static final int spv_belong_station = 0x7f0d04b6;
	public static final int spv_busi_sts = 0x7f0d04bc;
	public static final int spv_busi_type = 0x7f0d04dc;
	public static final int spv_correct_range = 0x7f0d0346;
	public static final int spv_distribute = 0x7f0d03da;
	public static final int spv_engin = 0x7f0d04bb;
	public static final int spv_factory = 0x7f0d04b4;
	public static final int spv_level = 0x7f0d04ba;
	public static final int spv_model = 0x7f0d04b5;
	public static final int spv_odp_query = 0x7f0d03db;
	public static final int spv_one_obd = 0x7f0d03dc;
	public static final int spv_one_obd_conn = 0x7f0d03dd;
	public static final int spv_optical = 0x7f0d04bd;
	public static final int spv_print = 0x7f0d04b8;
	public static final int spv_res_spec_id = 0x7f0d0201;
	public static final int spv_res_type = 0x7f0d0200;
	public static final int spv_room = 0x7f0d0203;
	public static final int spv_room_level = 0x7f0d04c7;
	public static final int spv_room_type = 0x7f0d04b7;
	public static final int spv_station = 0x7f0d0202;
	public static final int spv_station_type = 0x7f0d04c6;
	public static final int spv_take_pic = 0x7f0d04b9;
	public static final int spv_z_res = 0x7f0d04c1;
	public static final int spv_z_res_model = 0x7f0d04c0;
	public static final int staff_id = 0x7f0d0432;
	public static final int staff_name = 0x7f0d020a;
	public static final int staffid = 0x7f0d019c;
	public static final int staffname = 0x7f0d019b;
	public static final int state_iv = 0x7f0d0460;
	public static final int state_tv = 0x7f0d045f;
	public static final int sv = 0x7f0d02c2;
	public static final int svo_detail = 0x7f0d03ca;
	public static final int svo_qry_name = 0x7f0d04fc;
	public static final int svo_query_content = 0x7f0d04fb;
	public static final int svo_text = 0x7f0d04fd;
	public static final int switch_group_item_checkbox = 0x7f0d04fe;
	public static final int switch_group_item_label = 0x7f0d04ff;
	/**
	 * The switch_net_ block takes 0x0500 to 0x0505, in the suffix order described for moblie_net_.
	 * Its lowest value, switch_net_spv_belong_station at 0x0500, directly follows
	 * switch_group_item_label at 0x04ff.
	 */
	public static final int switch_net_dev_sts = 0x7f0d0505;
	public static final int switch_net_havepictureid = 0x7f0d0504;
	public static final int switch_net_printid = 0x7f0d0503;
	public static final int switch_net_project_code = 0x7f0d0502;
	public static final int switch_net_spv_belong_station = 0x7f0d0500;
	public static final int switch_net_spv_room_type = 0x7f0d0501;
	public static final int take_photo = 0x7f0d04d9;
	public static final int temper_text = 0x7f0d02ea;
	public static final int term_detail = 0x7f0d03c8;
	public static final int term_qry_name = 0x7f0d03cc;
	public static final int term_query_content = 0x7f0d03cb;
	public static final int term_text = 0x7f0d03c9;
	public static final int text = 0x7f0d01fe;
	public static final int textView = 0x7f0d04f4;
	public static final int text_et = 0x7f0d036f;
	public static final int textview = 0x7f0d02a5;
	/**
	 * The this_ and another_ fields form two blocks of nine consecutive values. Each block is a
	 * layout/tv/value triple for belong, then belong_device, then port. this_ runs from 0x0529 to
	 * 0x0531 and another_ from 0x0532 to 0x053a. Each another_ value is currently its this_
	 * counterpart plus 9; for example this_port_value 0x0531 plus 9 gives another_port_value
	 * 0x053a.
	 */
	public static final int this_belong_device_layout = 0x7f0d052c;
	public static final int this_belong_device_tv = 0x7f0d052d;
	public static final int this_belong_device_value = 0x7f0d052e;
	public static final int this_belong_layout = 0x7f0d0529;
	public static final int this_belong_tv = 0x7f0d052a;
	public static final int this_belong_value = 0x7f0d052b;
	public static final int this_port_layout = 0x7f0d052f;
	public static final int this_port_tv = 0x7f0d0530;
	public static final int this_port_value = 0x7f0d0531;
	public static final int time = 0x7f0d03d2;
	public static final int title = 0x7f0d003a;
	public static final int title1 = 0x7f0d001d;
	public static final int title_bar = 0x7f0d0089;
	public static final int title_cover = 0x7f0d01ca;
	public static final int title_currency_device = 0x7f0d01d4;
	public static final int title_cus = 0x7f0d01e2;
	public static final int title_layout = 0x7f0d01e0;
	public static final int title_search_btn = 0x7f0d04d4;
	public static final int title_view = 0x7f0d0351;
	/**
	 * The titlebar_ fields from 0x054b to 0x054f are consecutive, in the order title, text,
	 * down_arrow, img_btn_right, textview_right. titlebar_img_btn_left shares the prefix but holds
	 * 0x036a, far from the rest. Grouping by name therefore does not give a single value range.
	 */
	public static final int titlebar_down_arrow = 0x7f0d054d;
	public static final int titlebar_img_btn_left = 0x7f0d036a;
	public static final int titlebar_img_btn_right = 0x7f0d054e;
	public static final int titlebar_text = 0x7f0d054c;
	public static final int titlebar_textview_right = 0x7f0d054f;
	public static final int titlebar_title = 0x7f0d054b;
	/**
	 * tj_bmapView comes first by name because the b sorts before g, l and n. Its value, 0x055d, is
	 * the highest of the tj_ fields; the others run from 0x0550 to 0x0555. trdata_ entries fill
	 * 0x0556 to 0x055b between them.
	 */
	public static final int tj_bmapView = 0x7f0d055d;
	public static final int tj_gps_status = 0x7f0d0553;
	public static final int tj_latitude = 0x7f0d0552;
	public static final int tj_location_title = 0x7f0d0550;
	public static final int tj_longitude = 0x7f0d0551;
	public static final int tj_new_latitude = 0x7f0d0555;
	public static final int tj_new_longitude = 0x7f0d0554;
	public static final int top = 0x7f0d001b;
	public static final int top_item_img = 0x7f0d000d;
	public static final int top_item_label = 0x7f0d000e;
	public static final int toplayout = 0x7f0d035e;
	/**
	 * trdata_spv_belong_station at 0x0556 directly follows tj_new_latitude at 0x0555. The six
	 * trdata_ values then keep the shared suffix order, ending with trdata_dev_sts at 0x055b.
	 */
	public static final int trdata_dev_sts = 0x7f0d055b;
	public static final int trdata_havepictureid = 0x7f0d055a;
	public static final int trdata_printid = 0x7f0d0559;
	public static final int trdata_project_code = 0x7f0d0558;
	public static final int trdata_spv_belong_station = 0x7f0d0556;
	public static final int trdata_spv_room_type = 0x7f0d0557;
	public static final int triangle = 0x7f0d0018;
	public static final int tv_accNum = 0x7f0d01e5;
	public static final int tv_add_device = 0x7f0d0212;
	public static final int tv_addr = 0x7f0d01cc;
	public static final int tv_addr_label = 0x7f0d0117;
	public static final int tv_addr_name = 0x7f0d0118;
	public static final int tv_bd_path_finding = 0x7f0d041b;
	public static final int tv_bluetooth_device_name = 0x7f0d017b;
	public static final int tv_bluetooth_prompt = 0x7f0d017c;
	public static final int tv_bluetooth_search = 0x7f0d017f;
	public static final int tv_bluetooth_selector = 0x7f0d017e;
	public static final int tv_camera_remarks = 0x7f0d0046;
	public static final int tv_cancel_path_finding = 0x7f0d041c;
	public static final int tv_check_all = 0x7f0d0210;
	public static final int tv_code = 0x7f0d01ab;
	public static final int tv_currency_addr_name = 0x7f0d01db;
	public static final int tv_currency_deivce_name = 0x7f0d01d9;
	public static final int tv_currency_distance = 0x7f0d01dc;
	public static final int tv_cus = 0x7f0d01e3;
	public static final int tv_date = 0x7f0d0196;
	public static final int tv_dev_name = 0x7f0d031f;
	public static final int tv_device_type_left_item = 0x7f0d0249;
	public static final int tv_etIpText = 0x7f0d026a;
	public static final int tv_key = 0x7f0d04f7;
	public static final int tv_label = 0x7f0d04f5;
	public static final int tv_level1Obd_location = 0x7f0d037c;
	public static final int tv_level2Obd_location = 0x7f0d0382;
	public static final int tv_line = 0x7f0d0325;
	public static final int tv_modem_location = 0x7f0d038e;
	public static final int tv_name = 0x7f0d00f7;
	public static final int tv_obd_device_item = 0x7f0d03d8;
	public static final int tv_odp_location = 0x7f0d0388;
	public static final int tv_order = 0x7f0d013b;
	public static final int tv_order_installed = 0x7f0d013c;
	public static final int tv_panel_type = 0x7f0d0232;
	public static final int tv_personal_name = 0x7f0d02a7;
	public static final int tv_pigtail_info = 0x7f0d0213;
	public static final int tv_print_device = 0x7f0d0211;
	public static final int tv_progress_text = 0x7f0d0439;
	public static final int tv_reason = 0x7f0d013f;
	public static final int tv_remark = 0x7f0d01e6;
	public static final int tv_res_name = 0x7f0d032a;
	public static final int tv_staff_id = 0x7f0d0195;
	public static final int tv_staff_name_installed = 0x7f0d013e;
	public static final int tv_sts = 0x7f0d01e4;
	public static final int tv_sts_name = 0x7f0d0309;
	public static final int tv_tab = 0x7f0d0324;
	public static final int tv_text = 0x7f0d025b;
	public static final int tv_value = 0x7f0d04f6;
	public static final int tv_way_dev_name = 0x7f0d0320;
	public static final int txt_filtrate_list = 0x7f0d0326;
	public static final int type_name = 0x7f0d01f4;
	public static final int type_tv = 0x7f0d0430;
	public static final int underline = 0x7f0d0019;
	public static final int update_progress = 0x7f0d04f3;
	public static final int update_third = 0x7f0d00d8;
	public static final int upload_img_title = 0x7f0d04d8;
	public static final int user_head_img = 0x7f0d035f;
	public static final int user_list_search_layout = 0x7f0d0082;
	public static final int user_msg = 0x7f0d014b;
	public static final int user_name = 0x7f0d0331;
	public static final int user_name_txt = 0x7f0d0361;
	public static final int user_search = 0x7f0d01ef;
	public static final int user_text = 0x7f0d0360;
	public static final int vPager = 0x7f0d00dd;
	public static final int value = 0x7f0d0273;
	public static final int value_tv = 0x7f0d023f;
	public static final int version_name = 0x7f0d0028;
	public static final int version_text = 0x7f0d0027;
	public static final int viewfinder_view = 0x7f0d014f;
	public static final int viewpager = 0x7f0d0238;
	public static final int vpagerTitle_addr_query = 0x7f0d0112;
	public static final int vpager_addr_query = 0x7f0d0113;
	public static final int weather_img = 0x7f0d02e9;
	/**
	 * The wireless_dev_ block holds 0x0563 to 0x0568 in the same suffix order as the other
	 * five-group families. wireless_dev_spv_belong_station is the lowest at 0x0563 and
	 * wireless_dev_dev_sts the highest at 0x0568, even though it is listed first here.
	 */
	public static final int wireless_dev_dev_sts = 0x7f0d0568;
	public static final int wireless_dev_havepictureid = 0x7f0d0567;
	public static final int wireless_dev_printid = 0x7f0d0566;
	public static final int wireless_dev_project_code = 0x7f0d0565;
	public static final int wireless_dev_spv_belong_station = 0x7f0d0563;
	public static final int wireless_dev_spv_room_type = 0x7f0d0564;
	/**
	 * Although this name sorts near the end, its value 0x001f belongs to the low range alongside
	 * top at 0x001b and gridview at 0x001e. This is another case where list position and numeric
	 * position differ.
	 */
	public static final int wo_detail_layout1 = 0x7f0d001f;
	public static final int work_order_handler_img = 0x7f0d02e7;
	public static final int work_order_handler_text = 0x7f0d02e8;
	public static final int work_order_total_img = 0x7f0d02e5;
	public static final int work_order_total_text = 0x7f0d02e6;
	/**
	 * worker_name_text is last by name, but its value 0x02de sits in the middle of the range; the
	 * largest value belongs to action_settings. A field added after this one must sort after
	 * "worker_name_text" in ASCII order to keep the list ordered.
	 */
	public static final int worker_name_text = 0x7f0d02de;
}
