/*
 * Maps 818 names to fixed int values, each declared as a public static final field of one final
 * class that has no methods, so other code can only read the numbers by name. Every initializer is
 * an int literal, so each field is a compile-time constant that javac copies into the classes that
 * read it. Those classes keep the old number until they are recompiled after any change here.
 * Nothing is computed at run time and no call order applies.
 */
package com.talrivex.res.gismap;

/**
 * The dollar sign is a legal Java identifier character, so R$id is an ordinary top-level class
 * name. Because the class is public, its source file must carry the same name, R$id.java.
 * Declaring it final blocks subclassing. No constructor is written, so the compiler supplies a
 * public no-argument one, but an instance would carry no state because every member is static.
 */
public final class R$id {
    /**
     * FILL and STROKE hold adjacent values, 2131558417 and 2131558418. The names that start with a
     * capital letter are gathered at the head of the class, ahead of the lowercase ones.
     * Declaration order follows the names, not the numbers, so a new field can be placed anywhere
     * in the list without altering any value.
     */
    public static final int FILL=2131558417;
    public static final int ScrollView=2131558580;
    /**
     * ScrollView01 is a separate identifier from ScrollView and holds 2131558606, which is 26
     * above ScrollView's 2131558580. The numeric suffix does not tie the two together in value.
     */
    public static final int ScrollView01=2131558606;
    public static final int STROKE=2131558418;
    public static final int TextView1 = 2131559070;
    public static final int about_txt = 2131558444;
    /**
     * action_settings holds 2131559826, the largest value in the class, with menu_settings one
     * below at 2131559825. The smallest is auto_focus at 2131558400, so every value lies in a band
     * 1426 wide. All of them fit in a signed int, whose ceiling of 2147483647 sits 15923821 above
     * the top one.
     */
    public static final int action_settings = 2131559826;
    /**
     * Each field is a constant expression, so it can serve as a case label in a switch. Java
     * rejects duplicate case labels, so two fields with the same value could not both label cases
     * in one switch. A new field therefore needs a number not already used here.
     */
    public static final int add_device_layout = 2131558906;
    public static final int add_device_lv = 2131558629;
    public static final int add_device_title = 2131558626;
    public static final int addr = 2131558669;
    public static final int addr6_name = 2131559500;
    public static final int addr7_name = 2131559505;
    public static final int addr_img = 2131558937;
    public static final int addr_img2 = 2131558938;
    public static final int addr_lay = 2131558936;
    public static final int addr_list = 2131558568;
    public static final int addr_list_detail = 2131558658;
    public static final int addr_list_manager = 2131559226;
    public static final int addr_name = 2131558636;
    public static final int addr_query_activity_title = 2131558565;
    public static final int addr_search = 2131558566;
    public static final int addr_tv = 2131558939;
    public static final int address = 2131559129;
    public static final int another_belong_device_layout = 2131559733;
    public static final int another_belong_device_tv = 2131559734;
    public static final int another_belong_device_value = 2131559735;
    public static final int another_belong_layout = 2131559730;
    public static final int another_belong_tv = 2131559731;
    public static final int another_belong_value = 2131559732;
    public static final int another_port_layout = 2131559736;
    public static final int another_port_tv = 2131559737;
    public static final int another_port_value = 2131559738;
    public static final int arcgis_map_view = 2131558673;
    public static final int arr_img = 2131558696;
    public static final int arrow = 2131559484;
    public static final int asgn_result_list = 2131559373;
    /**
     * auto_focus, at 2131558400, opens a run of fifteen consecutive values ending at
     * top_item_label, 2131558414. Its members, such as decode, encode_succeeded, quit,
     * restart_preview and selected_view, are spread across the alphabetical list rather than
     * grouped, so sorting by value is the way to see such runs.
     */
    public static final int auto_focus = 2131558400;
    public static final int back_btn = 2131559515;
    public static final int back_order_remarks = 2131558732;
    public static final int background = 2131559638;
    public static final int base_info_layout = 2131558516;
    public static final int bottom = 2131558426;
    /**
     * btn1, btn2 and btn3 take 2131559478 to 2131559480, so the digit in these names follows the
     * numeric order. Their neighbours by value are lv_port_sts_modify_list just below at
     * 2131559477 and tv_progress_text just above at 2131559481.
     */
    public static final int btn1 = 2131559478;
    public static final int btn2 = 2131559479;
    public static final int btn3 = 2131559480;
    public static final int btn_cancel = 2131558722;
    public static final int btn_commit = 2131559241;
    public static final int btn_confirm = 2131558594;
    public static final int btn_conn_see = 2131559202;
    public static final int btn_cover_addr = 2131559195;
    public static final int btn_determine = 2131559496;
    public static final int btn_exit = 2131559105;
    public static final int btn_exit_mos = 2131558592;
    public static final int btn_feedback_submit = 2131558536;
    public static final int btn_location = 2131558712;
    public static final int btn_map_location = 2131559203;
    public static final int btn_navigation = 2131559366;
    public static final int btn_ok = 2131558733;
    public static final int btn_olt_pon_search = 2131558529;
    public static final int btn_panel = 2131559750;
    public static final int btn_save = 2131558567;
    public static final int btn_select = 2131558682;
    public static final int btn_sub_addr = 2131558683;
    public static final int btnlayout = 2131558468;
    public static final int busi_sts = 2131558630;
    public static final int business_layout = 2131558480;
    public static final int business_tv = 2131559719;
    public static final int business_value = 2131559720;
    public static final int button222 = 2131559752;
    /**
     * The calendar fields sit inside a block running from title, 2131558458, through edittext,
     * 2131558471. layout_calendar is 2131558463, calendarCenter 2131558464, calendarLeft
     * 2131558465, calendarRight 2131558466 and calendar 2131558467. By value, Center therefore
     * comes before Left and Right, even though the names sort the other way.
     */
    public static final int calendar = 2131558467;
    public static final int calendarCenter = 2131558464;
    public static final int calendarLeft = 2131558465;
    public static final int calendarRight = 2131558466;
    public static final int callout_layout = 2131559544;
    public static final int cancelBtn = 2131558462;
    public static final int cancle_btn = 2131558723;
    public static final int check_number_edit = 2131558808;
    public static final int check_version_txt = 2131558590;
    public static final int checkfix_detail_activity_title = 2131558477;
    public static final int chk_left = 2131559379;
    public static final int choose_text = 2131559634;
    public static final int choose_tv = 2131559230;
    public static final int circle_view = 2131559132;
    /**
     * circuit_basic_layout through circuit_list_manager_list fill 2131558817 to 2131558824. By
     * value circuit_res, 2131558820, comes before circuit_cus, 2131558821, which is the reverse of
     * their alphabetical order here.
     */
    public static final int circuit_basic_layout = 2131558817;
    public static final int circuit_cus = 2131558821;
    public static final int circuit_detail_activity_title = 2131558818;
    public static final int circuit_info = 2131558819;
    public static final int circuit_list_manager_activity_title = 2131558822;
    public static final int circuit_list_manager_detail = 2131559165;
    public static final int circuit_list_manager_list = 2131558824;
    public static final int circuit_list_manager_name = 2131559166;
    public static final int circuit_list_manager_search = 2131558823;
    public static final int circuit_res = 2131558820;
    public static final int code = 2131559128;
    public static final int colon = 2131559026;
    public static final int company_name = 2131558441;
    public static final int confirm_btn = 2131558850;
    public static final int confirm_layout = 2131558841;
    public static final int conn_name = 2131558847;
    public static final int conn_name2 = 2131559170;
    public static final int conn_or_port_name = 2131559183;
    public static final int conn_or_port_sts = 2131559182;
    public static final int conn_type = 2131558846;
    public static final int conn_type2 = 2131559169;
    public static final int conn_view = 2131559171;
    /**
     * connector_type, connector_busi_sts and connector_maint_sts hold 2131559342, 2131559343 and
     * 2131559344. The modify_password fields continue straight on from 2131559345, and the run
     * ends with maintain_sts at 2131559350.
     */
    public static final int connector_busi_sts = 2131559343;
    public static final int connector_col_layout = 2131558777;
    public static final int connector_col_ordertype = 2131558778;
    public static final int connector_maint_sts = 2131559344;
    public static final int connector_row_layout = 2131558776;
    public static final int connector_type = 2131559342;
    public static final int content = 2131558459;
    /**
     * content_device_type at 2131558981 heads a run ending at device_type_lv_detail_tv,
     * 2131558989. Within it, lv_device_type_left and device_type_right_lv sit at 2131558982 and
     * 2131558983. Each left or right item field is followed by its tv_ counterpart: 2131558984
     * then 2131558985, and 2131558986 then 2131558987.
     */
    public static final int content_device_type = 2131558981;
    public static final int content_device_type_left_item = 2131558984;
    public static final int content_device_type_right_item = 2131558986;
    public static final int content_img = 2131559277;
    public static final int content_layout = 2131558851;
    public static final int copyright_text = 2131558442;
    public static final int cover_tv = 2131559229;
    public static final int createtime = 2131558815;
    public static final int cursor = 2131558620;
    /**
     * The datares_ fields hold 2131559589 to 2131559596 in this value order: spv_belong_station,
     * spv_room_type, project_code, netattr, loopback, printid, havepictureid, dev_sts. The
     * moblie_net_, switch_net_, trdata_ and wireless_dev_ families use the same six suffixes in
     * the same value order. They have no netattr or loopback, so each of them spans six numbers
     * instead of eight.
     */
    public static final int datares_dev_sts = 2131559596;
    public static final int datares_havepictureid = 2131559595;
    public static final int datares_loopback = 2131559593;
    public static final int datares_netattr = 2131559592;
    public static final int datares_printid = 2131559594;
    public static final int datares_project_code = 2131559591;
    public static final int datares_spv_belong_station = 2131559589;
    public static final int datares_spv_room_type = 2131559590;
    public static final int date = 2131559194;
    /**
     * date_pick_label 2131558887, date_pick_validate 2131558888, showdate 2131558889 and pickdate
     * 2131558890 are consecutive. The search fields odp_search, name_scan_search, latlng_search,
     * olt_search and user_search follow at 2131558891 to 2131558895.
     */
    public static final int date_pick_label = 2131558887;
    public static final int date_pick_validate = 2131558888;
    public static final int decode = 2131558401;
    public static final int decode_failed = 2131558402;
    public static final int decode_succeeded = 2131558403;
    public static final int delete_third = 2131558617;
    public static final int describe_text = 2131558561;
    public static final int detail = 2131559228;
    public static final int detail_addr_name = 2131559164;
    public static final int detail_layout = 2131559227;
    public static final int detail_main_layout = 2131559713;
    public static final int detail_title = 2131559597;
    public static final int detail_title_layout = 2131559714;
    public static final int device = 2131558903;
    public static final int device_btn = 2131558944;
    public static final int device_detail_activity_title = 2131558905;
    public static final int device_detail_foot = 2131558907;
    public static final int device_detail_layout = 2131558908;
    public static final int device_gridview_panel = 2131558963;
    public static final int device_img = 2131558941;
    public static final int device_img2 = 2131558942;
    public static final int device_lay = 2131558940;
    public static final int device_list = 2131558578;
    /**
     * device_list_activity_titlebar, linear, search_view, select and foot take 2131558923 to
     * 2131558927 in that value order. tv_check_all, tv_print_device, tv_add_device and
     * tv_pigtail_info follow, ending at 2131558931.
     */
    public static final int device_list_activity_foot = 2131558927;
    public static final int device_list_activity_linear = 2131558924;
    public static final int device_list_activity_search_view = 2131558925;
    public static final int device_list_activity_select = 2131558926;
    public static final int device_list_activity_titlebar = 2131558923;
    public static final int device_list_foot = 2131558954;
    public static final int device_list_item_name_tv = 2131558958;
    public static final int device_list_manager_activity_title = 2131558520;
    public static final int device_list_manager_by_odp_search = 2131558521;
    public static final int device_list_manager_detail = 2131558804;
    public static final int device_list_manager_list = 2131558531;
    public static final int device_list_manager_name = 2131559187;
    public static final int device_list_manager_search = 2131558522;
    public static final int device_listview_panel = 2131558972;
    public static final int device_name = 2131558955;
    public static final int device_panel_big_res_lv = 2131558960;
    public static final int device_port_big_res_list = 2131558977;
    public static final int device_port_big_res_title = 2131558976;
    public static final int device_query_activity_title = 2131558978;
    public static final int device_search = 2131558979;
    public static final int device_tv = 2131558943;
    public static final int device_type = 2131559167;
    public static final int device_type_lv_detail_img = 2131558988;
    public static final int device_type_lv_detail_tv = 2131558989;
    public static final int device_type_right_lv = 2131558983;
    public static final int device_type_title = 2131558980;
    public static final int dialog_right_img = 2131559511;
    public static final int dialog_title_text = 2131558724;
    public static final int distance = 2131559176;
    public static final int draw_completed_btn = 2131558699;
    public static final int edit_img = 2131559029;
    public static final int edit_label_text = 2131559028;
    public static final int edit_search_view = 2131559632;
    public static final int edittext = 2131558471;
    public static final int edt_update_info = 2131559239;
    /**
     * eidt1 to eidt6 take 2131558607 to 2131558612, one value per digit. The next five values go
     * to save_all, query_all, query_third, update_third and delete_third, ending at 2131558617.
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
     * The four et_etIpText_label fields hold 2131559019 to 2131559022 in digit order. They are
     * bracketed by tv_etIpText at 2131559018 and img_etIpText at 2131559023, and row, label, colon
     * and value follow at 2131559024 to 2131559027.
     */
    public static final int et_etIpText_label1 = 2131559019;
    public static final int et_etIpText_label2 = 2131559020;
    public static final int et_etIpText_label3 = 2131559021;
    public static final int et_etIpText_label4 = 2131559022;
    public static final int et_feedback_contact = 2131558535;
    public static final int et_feedback_content = 2131558534;
    public static final int et_level1Obd = 2131559289;
    public static final int et_level2Obd = 2131559295;
    public static final int et_location = 2131558713;
    public static final int et_modem = 2131559307;
    public static final int et_odp = 2131559301;
    /**
     * et_olt, iv_del_olt, et_pon and iv_del_pon hold 2131558525 to 2131558528, so each et_ field
     * is directly followed by its iv_del_ field. btn_olt_pon_search comes next at 2131558529.
     */
    public static final int et_olt = 2131558525;
    public static final int et_other = 2131559313;
    public static final int et_pon = 2131558527;
    public static final int et_range = 2131558711;
    public static final int et_remark_installed = 2131558721;
    public static final int et_search_combo_by_table = 2131558828;
    public static final int et_search_currency_device = 2131558870;
    public static final int etl_busi_num = 2131559643;
    public static final int expand_img = 2131559482;
    public static final int extend_list_view = 2131558698;
    public static final int fail_reasion = 2131558921;
    public static final int feed_back_detail_txt = 2131558588;
    public static final int feed_back_txt = 2131558587;
    public static final int filter_indicator = 2131559065;
    public static final int filter_label = 2131559064;
    public static final int filter_view = 2131558638;
    public static final int foot = 2131558801;
    public static final int foot_btn_layout1 = 2131559201;
    public static final int foot_layout = 2131559240;
    public static final int foot_view = 2131558628;
    public static final int foot_view_progressbar = 2131559068;
    public static final int foot_view_text = 2131559069;
    public static final int footer_view = 2131558553;
    public static final int fragment_layout = 2131558538;
    public static final int fragmentlayout = 2131559751;
    public static final int frame_lv = 2131559108;
    public static final int frame_qry_name = 2131559107;
    public static final int free_conn_num = 2131559364;
    public static final int free_conn_num_label = 2131559363;
    public static final int full_layout = 2131559280;
    public static final int fullscreen = 2131558421;
    public static final int func_image = 2131559172;
    /**
     * Among the func_nav_page1_row fields, the capitalised Right_tips is declared second because
     * an uppercase R sorts before lowercase letters. By value, though, it is the last of the five
     * at 2131559126, after 1st at 2131559122 and then left_img, left_tips and right_img.
     */
    public static final int func_nav_page1_row_1st = 2131559122;
    public static final int func_nav_page1_row_Right_tips = 2131559126;
    public static final int func_nav_page1_row_left_img = 2131559123;
    public static final int func_nav_page1_row_left_tips = 2131559124;
    public static final int func_nav_page1_row_right_img = 2131559125;
    public static final int func_nav_view_page_switcher = 2131559115;
    public static final int func_nav_view_pager = 2131559114;
    public static final int func_panel = 2131558697;
    public static final int func_text = 2131559173;
    public static final int gallery = 2131559131;
    public static final int general_device_select_activity_title = 2131559127;
    public static final int gis_main_title = 2131558692;
    public static final int gis_map = 2131558677;
    public static final int gps_status = 2131559648;
    public static final int gridView1 = 2131559233;
    public static final int grid_device_base_info_fragment = 2131558898;
    public static final int grid_port_info_dialog_activity_select_port = 2131558533;
    public static final int gridconnector = 2131558902;
    public static final int gridmodule = 2131558959;
    public static final int gridview = 2131558430;
    public static final int guide_experience_btn = 2131559360;
    public static final int gv_photo_info = 2131559453;
    public static final int gv_pipe_pore = 2131559454;
    /**
     * The five head_ fields form one run by value: contentLayout 2131559488, arrowImageView
     * 2131559489, progressBar 2131559490, tipsTextView 2131559491 and lastUpdatedTextView
     * 2131559492. This order is unrelated to the order they are listed in.
     */
    public static final int head_arrowImageView = 2131559489;
    public static final int head_contentLayout = 2131559488;
    public static final int head_img = 2131559133;
    public static final int head_lastUpdatedTextView = 2131559492;
    public static final int head_progressBar = 2131559490;
    public static final int head_tipsTextView = 2131559491;
    public static final int head_view = 2131559516;
    public static final int hint = 2131559639;
    public static final int home_1_content = 2131559074;
    public static final int home_2_content = 2131559075;
    public static final int home_3_content = 2131559076;
    public static final int home_activity_content = 2131559130;
    public static final int home_id = 2131558540;
    public static final int home_select_layout = 2131559116;
    public static final int home_select_layout_image = 2131559117;
    public static final int icon = 2131559377;
    public static final int icon_arcgis_2sx_list = 2131558702;
    public static final int image = 2131558909;
    public static final int image1 = 2131558901;
    public static final int imageDesc = 2131559192;
    public static final int imageView = 2131558845;
    public static final int imageView2 = 2131559168;
    /**
     * image_device at 2131559285 and et_device at 2131559286 start a block that repeats in steps
     * of six. The blocks open with layout_first_obd at 2131559287, layout_second_obd at
     * 2131559293, layout_odp at 2131559299, layout_modem at 2131559305 and layout_other at
     * 2131559311. Within a level the order is layout, image, et, location layout, img location and
     * tv location, so image_level2Obd at 2131559294 is six above image_level1Obd at 2131559288.
     * The other level stops after et_other at 2131559313.
     */
    public static final int image_device = 2131559285;
    public static final int image_level1Obd = 2131559288;
    public static final int image_level2Obd = 2131559294;
    public static final int image_modem = 2131559306;
    public static final int image_obd_device = 2131559385;
    public static final int image_odp = 2131559300;
    public static final int image_other = 2131559312;
    public static final int img = 2131559331;
    /**
     * img1 to img5 run from 2131559135 to 2131559139, between worker_name_text at 2131559134 and
     * score_text at 2131559140. The work_order and weather fields follow, ending with temper_text
     * at 2131559146.
     */
    public static final int img1 = 2131559135;
    public static final int img2 = 2131559136;
    public static final int img3 = 2131559137;
    public static final int img4 = 2131559138;
    public static final int img5 = 2131559139;
    public static final int img_back_supr = 2131558678;
    public static final int img_device_base_info_fragment = 2131558897;
    public static final int img_device_panel_info_conn = 2131559232;
    public static final int img_etIpText = 2131559023;
    public static final int img_filtrate_list = 2131559207;
    public static final int img_level1Obd_location = 2131559291;
    public static final int img_level2Obd_location = 2131559297;
    public static final int img_modem_location = 2131559309;
    public static final int img_odp_location = 2131559303;
    public static final int img_staff = 2131559271;
    public static final int img_state = 2131559672;
    public static final int img_port_info_dialog_activity_show_port = 2131558532;
    public static final int indicator = 2131559777;
    public static final int info_panel = 2131558695;
    public static final int installation_site = 2131559367;
    public static final int inspect_qr_code = 2131558920;
    public static final int is_adopt = 2131558917;
    public static final int is_inspect = 2131558916;
    public static final int is_inspect_scan = 2131558919;
    public static final int is_receiver_push_message = 2131559101;
    public static final int item = 2131558605;
    public static final int item_content = 2131559248;
    public static final int iv = 2131558842;
    public static final int iv_conn = 2131559178;
    public static final int iv_del_olt = 2131558526;
    public static final int iv_del_pon = 2131558528;
    public static final int iv_o_route_selector = 2131559381;
    public static final int iv_personal_img = 2131559078;
    public static final int lab_olt = 2131559390;
    public static final int lab_olt_pon = 2131559391;
    public static final int label = 2131559025;
    /**
     * By value, label_check_box_label at 2131559218 precedes label_check_box_checkbox at
     * 2131559219. label_text and the four label_text_view fields continue through 2131559224,
     * ending with value.
     */
    public static final int label_check_box_checkbox = 2131559219;
    public static final int label_check_box_label = 2131559218;
    public static final int label_text = 2131559220;
    public static final int label_text_device_conn_name = 2131559283;
    public static final int label_text_device_name = 2131559282;
    public static final int label_text_req_time = 2131559237;
    public static final int label_text_so_nbr = 2131559281;
    public static final int label_text_view_colon = 2131559223;
    public static final int label_text_view_label = 2131559222;
    public static final int label_text_view_row = 2131559221;
    public static final int label_text_view_value = 2131559224;
    public static final int lat = 2131558814;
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
    public static final int layout_device_type = 2131558710;
    public static final int layout_event_intercept = 2131558971;
    public static final int layout_event_intercept_grid = 2131558973;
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
    public static final int layout_search_arcgis = 2131558701;
    public static final int layout_second_obd = 2131559293;
    public static final int left = 2131558419;
    public static final int left_cb = 2131558956;
    public static final int left_menu_frame = 2131559231;
    public static final int left_more = 2131559715;
    public static final int line_1 = 2131559004;
    public static final int line_2 = 2131559005;
    public static final int linearLayout1 = 2131558581;
    public static final int list = 2131559273;
    public static final int list_view = 2131558802;
    public static final int listview = 2131558881;
    public static final int ll = 2131558602;
    public static final int lng = 2131558813;
    public static final int loading = 2131559193;
    public static final int loading_icon = 2131559253;
    public static final int loadmore_view = 2131559251;
    public static final int loadstate_iv = 2131559255;
    public static final int loadstate_tv = 2131559254;
    public static final int location = 2131558947;
    public static final int location_img = 2131558952;
    /**
     * For N of 6, 7 and 8, the qr_search_query_addrN fields start blocks five apart, at
     * 2131559493, 2131559498 and 2131559503. Each block holds qr_search_query,
     * location_search_query, select_info_query and lv_query for that N, plus one other field. In
     * the 6 block the extra field is btn_determine at 2131559496, just before lv_query_addr6. In
     * the 7 and 8 blocks it is addr6_name at 2131559500 and addr7_name at 2131559505, just after
     * location_search_query.
     */
    public static final int location_search_query_addr6 = 2131559494;
    public static final int location_search_query_addr7 = 2131559499;
    public static final int location_search_query_addr8 = 2131559504;
    public static final int location_title = 2131559645;
    public static final int location_tv = 2131558953;
    public static final int loginRoot = 2131558428;
    /**
     * The login_ fields split into two runs. login_edit_username, login_edit_password and
     * login_btn_login hold 2131558556 to 2131558558. The rest form a second run from
     * login_useless_layout at 2131559257 through sms_login_btn at 2131559269, which also takes in
     * toplayout, user_head_img and password_txt.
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
    public static final int longitude = 2131559646;
    public static final int ls_info = 2131558859;
    /**
     * lt_personal_name 2131559080, telnbr 2131559081, mailbox 2131559082, login_name 2131559083
     * and org_name 2131559084 follow iv_personal_img at 2131559078 and tv_personal_name at
     * 2131559079. photo_info_gv comes next at 2131559085.
     */
    public static final int lt_personal_login_name = 2131559083;
    public static final int lt_personal_mailbox = 2131559082;
    public static final int lt_personal_name = 2131559080;
    public static final int lt_personal_org_name = 2131559084;
    public static final int lt_personal_telnbr = 2131559081;
    public static final int lv = 2131558660;
    public static final int lv_addr_query_4bd = 2131558681;
    public static final int lv_alter_device = 2131559073;
    public static final int lv_arcgis_list = 2131558709;
    public static final int lv_bd_bubble = 2131559361;
    public static final int lv_bluetooth = 2131558781;
    public static final int lv_conn_batch_modify_dialog = 2131558844;
    public static final int lv_device_left = 2131559509;
    public static final int lv_device_right = 2131559510;
    public static final int lv_device_type_left = 2131558982;
    public static final int lv_o_route_manage = 2131559382;
    public static final int lv_port_sts_modify_list = 2131559477;
    public static final int lv_query_addr6 = 2131559497;
    public static final int lv_query_addr7 = 2131559502;
    public static final int lv_query_addr8 = 2131559507;
    public static final int lv_sub_device_info_fragment = 2131559674;
    public static final int maint_sts = 2131558631;
    public static final int maintain_sts = 2131559350;
    public static final int map_4_path = 2131559450;
    public static final int map_res_address = 2131559456;
    public static final int map_res_code = 2131559455;
    public static final int map_res_name = 2131559362;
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
    public static final int moblie_net_dev_sts = 2131559337;
    public static final int moblie_net_havepictureid = 2131559336;
    public static final int moblie_net_printid = 2131559335;
    public static final int moblie_net_project_code = 2131559334;
    public static final int moblie_net_spv_belong_station = 2131559332;
    public static final int moblie_net_spv_room_type = 2131559333;
    public static final int modify_cause = 2131559476;
    public static final int modify_password_activity_title = 2131559345;
    public static final int modify_password_confirm_pwd = 2131559349;
    public static final int modify_password_new_pwd = 2131559348;
    public static final int modify_password_old_pwd = 2131559347;
    public static final int modify_password_staffid = 2131559346;
    public static final int modify_time = 2131559475;
    public static final int mos_detail = 2131558803;
    /**
     * mos_guide_view_pager at 2131559354 is followed by mos_guide_page_1 to page_4 at 2131559355
     * to 2131559358. page_4_root comes next at 2131559359 and guide_experience_btn at 2131559360.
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
    public static final int nearby_resource_title = 2131558714;
    public static final int none = 2131558423;
    public static final int normal_views = 2131558694;
    public static final int o_layout = 2131559188;
    public static final int obd_conn_info_title = 2131559383;
    public static final int odp_search = 2131558891;
    public static final int okBtn = 2131558461;
    public static final int ok_btn = 2131558809;
    public static final int olt_list_search_layout = 2131558524;
    public static final int olt_search = 2131558894;
    public static final int online_foot = 2131558899;
    public static final int online_login_btn = 2131559268;
    public static final int ont_info_layout = 2131558571;
    public static final int open_light = 2131558736;
    public static final int pager = 2131558432;
    public static final int pager_title = 2131558478;
    public static final int pagertitle = 2131558969;
    public static final int panel_choose_layout = 2131558961;
    public static final int panel_img_bg = 2131558974;
    public static final int panel_name_tv = 2131558965;
    public static final int panel_num_tv = 2131558970;
    public static final int panle_detail_bg = 2131558966;
    public static final int panle_img_bg = 2131558967;
    public static final int password_txt = 2131559266;
    /**
     * path_finding_activity_title 2131559449, map_4_path 2131559450, tv_bd_path_finding 2131559451
     * and tv_cancel_path_finding 2131559452 are consecutive. gv_photo_info, gv_pipe_pore,
     * map_res_code and map_res_address follow, up to 2131559456.
     */
    public static final int path_finding_activity_title = 2131559449;
    public static final int personal_id = 2131558542;
    public static final int phone_number = 2131558853;
    public static final int photo_album = 2131559642;
    public static final int photo_info_gv = 2131559085;
    public static final int photo_info_iv = 2131559190;
    public static final int photo_info_tv = 2131559191;
    public static final int pickdate = 2131558890;
    public static final int picture = 2131558469;
    public static final int port_name = 2131559419;
    public static final int port_status = 2131559473;
    public static final int port_status_tv = 2131558964;
    public static final int preview_view = 2131558734;
    public static final int ptxfragment = 2131559754;
    public static final int ptxlayout = 2131559753;
    /**
     * head_view, pull_icon, refreshing_icon, state_tv and state_iv run from 2131559516 to
     * 2131559520. loadmore_view, pullup_icon, loading_icon, loadstate_tv and loadstate_iv run from
     * 2131559251 to 2131559255. Both groups have five members in the same shape, with the tv field
     * one below the iv field.
     */
    public static final int pull_icon = 2131559517;
    public static final int pullup_icon = 2131559252;
    public static final int qr_scan_search_view = 2131558661;
    public static final int qr_search_query_addr6 = 2131559493;
    public static final int qr_search_query_addr7 = 2131559498;
    public static final int qr_search_query_addr8 = 2131559503;
    public static final int qrssearv_o_route = 2131559380;
    public static final int query = 2131558918;
    public static final int query_all = 2131558614;
    public static final int query_third = 2131558615;
    public static final int query_type_list_cb = 2131559513;
    public static final int query_type_list_tv = 2131559514;
    public static final int query_view = 2131559250;
    public static final int quit = 2131558407;
    public static final int re_request_check_num = 2131558810;
    public static final int recoder = 2131558816;
    public static final int refresh_view = 2131558745;
    public static final int refreshing_icon = 2131559518;
    public static final int res_adopt = 2131559186;
    public static final int res_id = 2131559718;
    public static final int res_inspect = 2131559185;
    public static final int res_name = 2131558546;
    public static final int res_save = 2131558539;
    public static final int res_spec_name = 2131559184;
    public static final int res_type = 2131558544;
    public static final int restart_preview = 2131558408;
    public static final int result_text = 2131558559;
    public static final int return_home = 2131559272;
    public static final int return_scan_result = 2131558409;
    public static final int rg = 2131558945;
    public static final int right = 2131558420;
    public static final int right_img = 2131558957;
    public static final int right_more = 2131559716;
    public static final int right_text = 2131558443;
    public static final int rlListView = 2131558627;
    public static final int rlst_combo_by_table = 2131558829;
    public static final int rlst_currency_device = 2131558872;
    public static final int row = 2131559024;
    public static final int save_all = 2131558613;
    public static final int sc_view = 2131558825;
    public static final int scanhandle = 2131559072;
    public static final int score_text = 2131559140;
    public static final int screen_cancle_btn = 2131559633;
    public static final int screen_choose_listview = 2131559635;
    /**
     * The screen_ groups are declared five, four, one, three, two, but their values run one to
     * five. Each group holds layout, text and text_value in three consecutive numbers, from
     * screen_one_layout at 2131559457 to screen_five_text_value at 2131559471. For example,
     * screen_three_layout is 2131559457 plus 6, which is 2131559463.
     */
    public static final int screen_five_layout = 2131559469;
    public static final int screen_five_text = 2131559470;
    public static final int screen_five_text_value = 2131559471;
    public static final int screen_four_layout = 2131559466;
    public static final int screen_four_text = 2131559467;
    public static final int screen_four_text_value = 2131559468;
    public static final int screen_one_layout = 2131559457;
    public static final int screen_one_text = 2131559458;
    public static final int screen_one_text_value = 2131559459;
    public static final int screen_three_layout = 2131559463;
    public static final int screen_three_text = 2131559464;
    public static final int screen_three_text_value = 2131559465;
    public static final int screen_two_layout = 2131559460;
    public static final int screen_two_text = 2131559461;
    public static final int screen_two_text_value = 2131559462;
    public static final int scroll_title_arcgis_list = 2131558708;
    public static final int search = 2131559225;
    public static final int search_arcgis_list = 2131558707;
    public static final int search_book_contents_failed = 2131558410;
    public static final int search_book_contents_succeeded = 2131558411;
    public static final int search_btn = 2131558640;
    public static final int search_clear_btn = 2131559062;
    public static final int search_currency_device = 2131558869;
    public static final int search_currency_device_4location = 2131558871;
    public static final int search_edit_text = 2131558639;
    public static final int search_filter = 2131559063;
    public static final int search_img = 2131559278;
    public static final int search_keyword_edit_text = 2131559637;
    public static final int search_title = 2131558676;
    public static final int search_title_bar = 2131559749;
    public static final int search_view_btn = 2131559061;
    public static final int select_info_query_addr6 = 2131559495;
    public static final int select_info_query_addr7 = 2131559501;
    public static final int select_info_query_addr8 = 2131559506;
    /**
     * The select_settings fields run from service_area at 2131559097 to about_me at 2131559104.
     * layout_receiver_push_message and is_receiver_push_message take 2131559100 and 2131559101,
     * between modify_password and feedback, and btn_exit closes the run at 2131559105.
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
     * set_up_chg_user and set_up_update_pwd each pair with a _txt field one above: 2131558582 with
     * 2131558583, and 2131558584 with 2131558585. The set_up_layout fields at 2131558586,
     * 2131558589 and 2131558591 are interleaved with feed_back_txt, feed_back_detail_txt and
     * check_version_txt. btn_exit_mos follows at 2131558592.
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
    public static final int side = 2131558775;
    public static final int slidingdrawer = 2131559071;
    public static final int slidingmenumain = 2131559649;
    public static final int sms_check_number_title = 2131559650;
    public static final int sms_login_btn = 2131559269;
    public static final int sms_login_title = 2131558807;
    public static final int sn = 2131558946;
    /**
     * The sn, addr and device groups each take four consecutive values in the order lay, img,
     * img2, tv. sn_lay starts at 2131558932, addr_lay at 2131558936 and device_lay at 2131558940,
     * so device_tv is 2131558940 plus 3, or 2131558943.
     */
    public static final int sn_img = 2131558933;
    public static final int sn_img2 = 2131558934;
    public static final int sn_lay = 2131558932;
    public static final int sn_tv = 2131558935;
    public static final int sp_listview = 2131559673;
    public static final int spinner_fail_cause_installed = 2131558720;
    /**
     * By value, each _model field comes before its plain partner: spv_a_res_model is 2131559614
     * and spv_a_res 2131559615, spv_z_res_model 2131559616 and spv_z_res 2131559617. This is the
     * reverse of the alphabetical listing. These fields close a run that starts at spv_factory,
     * 2131559604.
     */
    public static final int spv_a_res = 2131559615;
    public static final int spv_a_res_model = 2131559614;
    /**
     * spv_area, spv_res_type, spv_res_spec_id, spv_station and spv_room hold 2131558911 to
     * 2131558915. The next eight values go to is_inspect, is_adopt, query, is_inspect_scan,
     * inspect_qr_code, fail_reasion and staff_name, ending at 2131558922. This group stands apart
     * from the spv_ run that starts at 2131559604.
     */
    public static final int spv_area = 2131558911;
    public static final int spv_belong_station = 2131559606;
    public static final int spv_busi_sts = 2131559612;
    public static final int spv_busi_type = 2131559644;
    public static final int spv_correct_range = 2131559238;
    public static final int spv_distribute = 2131559386;
    public static final int spv_engin = 2131559611;
    public static final int spv_factory = 2131559604;
    public static final int spv_level = 2131559610;
    public static final int spv_model = 2131559605;
    public static final int spv_odp_query = 2131559387;
    public static final int spv_one_obd = 2131559388;
    public static final int spv_one_obd_conn = 2131559389;
    public static final int spv_optical = 2131559613;
    public static final int spv_print = 2131559608;
    public static final int spv_res_spec_id = 2131558913;
    public static final int spv_res_type = 2131558912;
    public static final int spv_room = 2131558915;
    public static final int spv_room_level = 2131559623;
    public static final int spv_room_type = 2131559607;
    public static final int spv_station = 2131558914;
    public static final int spv_station_type = 2131559622;
    public static final int spv_take_pic = 2131559609;
    public static final int spv_z_res = 2131559617;
    public static final int spv_z_res_model = 2131559616;
    public static final int staff_id = 2131559474;
    public static final int staff_name = 2131558922;
    public static final int staffid = 2131558812;
    public static final int staffname = 2131558811;
    public static final int state_iv = 2131559520;
    public static final int state_tv = 2131559519;
    public static final int sv = 2131559106;
    public static final int sv_1 = 2131558693;
    public static final int svo_detail = 2131559370;
    public static final int svo_qry_name = 2131559676;
    public static final int svo_query_content = 2131559675;
    public static final int svo_text = 2131559677;
    public static final int switch_group_item_checkbox = 2131559678;
    public static final int switch_group_item_label = 2131559679;
    public static final int switch_net_dev_sts = 2131559685;
    public static final int switch_net_havepictureid = 2131559684;
    public static final int switch_net_printid = 2131559683;
    public static final int switch_net_project_code = 2131559682;
    public static final int switch_net_spv_belong_station = 2131559680;
    public static final int switch_net_spv_room_type = 2131559681;
    public static final int table_details_count = 2131558830;
    public static final int take_photo = 2131559641;
    public static final int temper_text = 2131559146;
    public static final int term_detail = 2131559368;
    public static final int term_qry_name = 2131559372;
    public static final int term_query_content = 2131559371;
    public static final int term_text = 2131559369;
    public static final int test_img = 2131559772;
    public static final int text = 2131558910;
    /**
     * textView at 2131559668 and textview at 2131559077 are separate fields because Java
     * identifiers are case-sensitive, and TextView1 at 2131559070 is a third. A reference must
     * match the exact spelling to reach the intended value.
     */
    public static final int textView = 2131559668;
    public static final int text_et = 2131559279;
    public static final int textview = 2131559077;
    /**
     * The this_ and another_ fields come in six triples of layout, tv and value. this_belong
     * starts at 2131559721, this_belong_device at 2131559724 and this_port at 2131559727. The
     * another_ triples repeat the pattern nine higher, so another_port_value is 2131559729 plus 9,
     * or 2131559738.
     */
    public static final int this_belong_device_layout = 2131559724;
    public static final int this_belong_device_tv = 2131559725;
    public static final int this_belong_device_value = 2131559726;
    public static final int this_belong_layout = 2131559721;
    public static final int this_belong_tv = 2131559722;
    public static final int this_belong_value = 2131559723;
    public static final int this_port_layout = 2131559727;
    public static final int this_port_tv = 2131559728;
    public static final int this_port_value = 2131559729;
    public static final int time = 2131559378;
    public static final int title = 2131558458;
    public static final int title1 = 2131558429;
    public static final int title_arcgis = 2131558700;
    public static final int title_bar = 2131558537;
    public static final int title_cover = 2131558858;
    /**
     * title_currency_device through tv_currency_distance take 2131558868 to 2131558876 in one run.
     * The value order is title, search, et_search, search_4location, rlst,
     * tv_currency_deivce_name, the addr_distance layout, addr name and distance.
     */
    public static final int title_currency_device = 2131558868;
    public static final int title_cus = 2131558882;
    public static final int title_device=2131559508;
    public static final int title_layout = 2131558880;
    public static final int title_search_btn = 2131559636;
    public static final int title_view = 2131559249;
    /**
     * titlebar_title 2131559755, titlebar_text 2131559756, titlebar_down_arrow 2131559757,
     * titlebar_img_btn_right 2131559758 and titlebar_textview_right 2131559759 are consecutive.
     * titlebar_img_btn_left is far away at 2131559274, right beside map_titlebar_img_btn_right at
     * 2131559275.
     */
    public static final int titlebar_down_arrow = 2131559757;
    public static final int titlebar_img_btn_left = 2131559274;
    public static final int titlebar_img_btn_right = 2131559758;
    public static final int titlebar_text = 2131559756;
    public static final int titlebar_textview_right = 2131559759;
    public static final int titlebar_title = 2131559755;
    public static final int tj_bmapView = 2131559773;
    public static final int tj_gps_status = 2131559763;
    public static final int tj_latitude = 2131559762;
    /**
     * tj_location_title, tj_longitude, tj_latitude and tj_gps_status hold 2131559760 to
     * 2131559763. This matches the value order that location_title, longitude, latitude and
     * gps_status take at 2131559645 to 2131559648. The two tj_new_ fields then put longitude
     * before latitude at 2131559764 and 2131559765.
     */
    public static final int tj_location_title = 2131559760;
    public static final int tj_longitude = 2131559761;
    public static final int tj_new_latitude = 2131559765;
    public static final int tj_new_longitude = 2131559764;
    public static final int tools_layout = 2131558706;
    public static final int top = 2131558427;
    public static final int top_item_img = 2131558413;
    public static final int top_item_label = 2131558414;
    public static final int toplayout = 2131559262;
    public static final int trdata_dev_sts = 2131559771;
    public static final int trdata_havepictureid = 2131559770;
    public static final int trdata_printid = 2131559769;
    public static final int trdata_project_code = 2131559768;
    public static final int trdata_spv_belong_station = 2131559766;
    public static final int trdata_spv_room_type = 2131559767;
    public static final int triangle = 2131558424;
    public static final int tv_accNum = 2131558885;
    public static final int tv_add_device = 2131558930;
    public static final int tv_addr = 2131558860;
    public static final int tv_addr_label = 2131558679;
    public static final int tv_addr_name = 2131558680;
    public static final int tv_address_arcgis_2sx_list = 2131558705;
    public static final int tv_bd_path_finding = 2131559451;
    /**
     * tv_bluetooth_device_name, tv_bluetooth_prompt, lv_bluetooth, tv_bluetooth_selector and
     * tv_bluetooth_search hold 2131558779 to 2131558783. They come directly after side and the
     * connector_row and connector_col fields, which take 2131558775 to 2131558778.
     */
    public static final int tv_bluetooth_device_name = 2131558779;
    public static final int tv_bluetooth_prompt = 2131558780;
    public static final int tv_bluetooth_search = 2131558783;
    public static final int tv_bluetooth_selector = 2131558782;
    public static final int tv_camera_remarks = 2131558470;
    public static final int tv_cancel_path_finding = 2131559452;
    public static final int tv_check_all = 2131558928;
    public static final int tv_code = 2131558827;
    public static final int tv_conn_num_NM = 2131559365;
    public static final int tv_currency_addr_name = 2131558875;
    public static final int tv_currency_deivce_name = 2131558873;
    public static final int tv_currency_distance = 2131558876;
    public static final int tv_cus = 2131558883;
    public static final int tv_date = 2131558806;
    public static final int tv_dev_name = 2131559199;
    public static final int tv_device_type_left_item = 2131558985;
    public static final int tv_device_type_right_item = 2131558987;
    public static final int tv_distance_arcgis_2sx_list = 2131558703;
    public static final int tv_etIpText = 2131559018;
    public static final int tv_key = 2131559671;
    public static final int tv_label = 2131559669;
    public static final int tv_level1Obd_location = 2131559292;
    public static final int tv_level2Obd_location = 2131559298;
    public static final int tv_line = 2131559205;
    public static final int tv_modem_location = 2131559310;
    public static final int tv_name = 2131558647;
    public static final int tv_name_arcgis_2sx_list = 2131558704;
    public static final int tv_obd_device_item = 2131559384;
    public static final int tv_odp_location = 2131559304;
    public static final int tv_order = 2131558715;
    public static final int tv_order_installed = 2131558716;
    public static final int tv_panel_type = 2131558962;
    public static final int tv_personal_name = 2131559079;
    public static final int tv_pigtail_info = 2131558931;
    public static final int tv_print_device = 2131558929;
    public static final int tv_progress_text = 2131559481;
    public static final int tv_reason = 2131558719;
    public static final int tv_remark = 2131558886;
    public static final int tv_res_name = 2131559210;
    public static final int tv_staff_id = 2131558805;
    public static final int tv_staff_name_installed = 2131558718;
    public static final int tv_sts = 2131558884;
    public static final int tv_sts_name = 2131559177;
    public static final int tv_tab = 2131559204;
    public static final int tv_text = 2131559003;
    public static final int tv_value = 2131559670;
    public static final int tv_way_dev_name = 2131559200;
    public static final int txt_filtrate_list = 2131559206;
    public static final int type_grid_view = 2131559512;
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
    public static final int vpagerTitle_addr_query = 2131558674;
    public static final int vpager_addr_query = 2131558675;
    public static final int weather_img = 2131559145;
    /**
     * The wireless_dev_ fields hold 2131559779 to 2131559784. Their declared order, with dev_sts
     * first, is the reverse of their value order, which begins with spv_belong_station.
     */
    public static final int wireless_dev_dev_sts = 2131559784;
    public static final int wireless_dev_havepictureid = 2131559783;
    public static final int wireless_dev_printid = 2131559782;
    public static final int wireless_dev_project_code = 2131559781;
    public static final int wireless_dev_spv_belong_station = 2131559779;
    public static final int wireless_dev_spv_room_type = 2131559780;
    /**
     * wo_detail_layout1, at 2131558431, belongs to the low run near the bottom of the range,
     * beside gridview at 2131558430 and pager at 2131558432. It is far from work_order_total_img
     * at 2131559141.
     */
    public static final int wo_detail_layout1 = 2131558431;
    public static final int work_order_handler_img = 2131559143;
    public static final int work_order_handler_text = 2131559144;
    public static final int work_order_total_img = 2131559141;
    public static final int work_order_total_text = 2131559142;
    public static final int worker_name_text = 2131559134;
}
