/*
 * Holds a flat table of named int constants, one public static final field per name, with no
 * methods and no instance state; other code reads the values by name. Each field is set from an
 * int literal, so each is a compile-time constant that javac copies into every class that
 * references it, and a changed value reaches those classes only after they are recompiled. Fields
 * are listed by name rather than by value, so neighbours in the listing can lie far apart in
 * value. Fields whose names share a stem often hold consecutive numbers, in an order that can
 * differ from the listing.
 */
package com.talrivex.res.maintain;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance carries nothing because every field is static. Because each
 * constant is a constant expression, any of them can serve as a case label in a switch; a switch
 * whose labels resolve to the same value would not compile.
 */
public final class R$id {
    /**
     * FILL holds 2131558417 and STROKE, listed several lines later, holds 2131558418. They open a
     * run of consecutive values that continues with left (419), right (420), fullscreen (421),
     * margin (422), none (423), triangle (424), underline (425), bottom (426) and top (427).
     */
    public static final int FILL = 2131558417;
    /**
     * The three MAC fields hold consecutive values, but not in listing order. MAC_layout is lowest
     * at 2131559436, then MAC_label at 2131559437 and MAC_value at 2131559438. They follow the SN
     * trio directly and come just before the mark_layout, mark_label and mark_value trio
     * (2131559439 to 2131559441).
     */
    public static final int MAC_label = 2131559437;
    public static final int MAC_layout = 2131559436;
    public static final int MAC_value = 2131559438;
    public static final int SN_label = 2131559434;
    /**
     * SN_layout, SN_label and SN_value hold 2131559433, 2131559434 and 2131559435. This is the
     * same layout, label, value ordering by number that the serv_user and MAC fields use.
     */
    public static final int SN_layout = 2131559433;
    public static final int SN_value = 2131559435;
    public static final int STROKE = 2131558418;
    /**
     * ScrollView (2131558580) and ScrollView01 (2131558606) differ by 26, so a numeric suffix on a
     * name does not mean the values are adjacent.
     */
    public static final int ScrollView = 2131558580;
    public static final int ScrollView01 = 2131558606;
    public static final int TextView1 = 2131559070;
    public static final int about_txt = 2131558444;
    /**
     * action_settings (2131559826) and menu_settings (2131559825) differ by one even though they
     * sit far apart in the listing.
     */
    public static final int action_settings = 2131559826;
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
    public static final int arrow = 2131559484;
    public static final int asgn_result_list = 2131559373;
    /**
     * auto_focus at 2131558400 starts an unbroken run that climbs by one per field. The run goes
     * through decode (401), decode_failed (402), decode_succeeded (403), encode_failed (404),
     * encode_succeeded (405), launch_product_query (406), quit (407), restart_preview (408),
     * return_scan_result (409), the two search_book_contents fields (410, 411), selected_view
     * (412), top_item_img (413) and top_item_label (414).
     */
    public static final int auto_focus = 2131558400;
    public static final int back_order_remarks = 2131558732;
    public static final int background = 2131559638;
    public static final int barCode = 2131559747;
    public static final int base_info_layout = 2131558516;
    public static final int bottom = 2131558426;
    public static final int broadband_info_layout = 2131558518;
    /**
     * btn1, btn2 and btn3 hold 2131559478 to 2131559480 in name order. tv_progress_text follows at
     * 2131559481.
     */
    public static final int btn1 = 2131559478;
    public static final int btn2 = 2131559479;
    public static final int btn3 = 2131559480;
    public static final int btn_cancel = 2131558722;
    public static final int btn_commit = 2131559241;
    public static final int btn_confirm = 2131558594;
    public static final int btn_cover_addr = 2131559195;
    public static final int btn_determine = 2131559496;
    public static final int btn_exit = 2131559105;
    public static final int btn_exit_mos = 2131558592;
    public static final int btn_feedback_submit = 2131558536;
    public static final int btn_ok = 2131558733;
    public static final int btn_olt_pon_search = 2131558529;
    public static final int btn_select = 2131558682;
    public static final int btn_sub_addr = 2131558683;
    public static final int btn_wire_logical_id = 2131559414;
    public static final int btnlayout = 2131558468;
    public static final int button222 = 2131559752;
    public static final int cVlan = 2131559448;
    /**
     * By value the calendar fields run calendarCenter (2131558464), calendarLeft (465),
     * calendarRight (466), then calendar (467). The listing puts calendar first, so the listing
     * does not match the numeric order. btnlayout (468), picture (469), tv_camera_remarks (470)
     * and edittext (471) continue the same run.
     */
    public static final int calendar = 2131558467;
    public static final int calendarCenter = 2131558464;
    public static final int calendarLeft = 2131558465;
    public static final int calendarRight = 2131558466;
    /**
     * cancelBtn (2131558462) sits at the top of a run that starts at title (458) and goes through
     * content (459), message (460) and okBtn (461). The run then continues with layout_calendar
     * (463) and the calendar fields above it.
     */
    public static final int cancelBtn = 2131558462;
    public static final int cancle_btn = 2131558723;
    public static final int checkSts = 2131559748;
    public static final int check_number_edit = 2131558808;
    public static final int check_version_txt = 2131558590;
    public static final int chk_send_nms = 2131559533;
    public static final int chk_send_send_certify = 2131559530;
    public static final int choose_tv = 2131559230;
    public static final int circle_view = 2131559132;
    public static final int colon = 2131559026;
    public static final int company_name = 2131558441;
    public static final int confirm_btn = 2131558850;
    public static final int confirm_layout = 2131558841;
    public static final int conn_name = 2131558847;
    public static final int conn_or_port_name = 2131559183;
    public static final int conn_or_port_sts = 2131559182;
    public static final int conn_type = 2131558846;
    public static final int conn_view = 2131559171;
    public static final int content = 2131558459;
    public static final int content_img = 2131559277;
    public static final int copyright_text = 2131558442;
    public static final int cover_tv = 2131559229;
    public static final int current_res_info = 2131559602;
    public static final int current_res_label = 2131559601;
    public static final int cursor = 2131558620;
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
    public static final int detail_title_layout = 2131559714;
    public static final int device = 2131558903;
    public static final int device_btn = 2131558944;
    public static final int device_img = 2131558941;
    public static final int device_img2 = 2131558942;
    public static final int device_lay = 2131558940;
    public static final int device_list = 2131558578;
    public static final int device_list_foot = 2131558954;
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
    public static final int dn_node = 2131559446;
    public static final int edit_img = 2131559029;
    public static final int edit_label_text = 2131559028;
    public static final int edittext = 2131558471;
    public static final int edt_update_info = 2131559239;
    public static final int edtlab_mac = 2131559527;
    public static final int edtlab_sn = 2131559526;
    /**
     * eidt1 through eidt6 hold 2131558607 to 2131558612, one apart in name order. The next five
     * values belong to save_all (613), query_all (614), query_third (615), update_third (616) and
     * delete_third (617).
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
     * et_etIpText_label1 to label4 hold 2131559019 to 2131559022. tv_etIpText sits one below at
     * 2131559018 and img_etIpText one above at 2131559023.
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
    public static final int first_line_layout = 2131559417;
    public static final int foot = 2131558801;
    public static final int foot_layout = 2131559240;
    public static final int foot_view_progressbar = 2131559068;
    public static final int foot_view_text = 2131559069;
    public static final int footer_view = 2131558553;
    public static final int fragmentlayout = 2131559751;
    public static final int full_layout = 2131559280;
    /**
     * fullscreen (2131558421) falls inside the run that FILL and STROKE begin. Its value is
     * therefore one above right (420) and one below margin (422), not near other names that start
     * with f.
     */
    public static final int fullscreen = 2131558421;
    public static final int func_image = 2131559172;
    /**
     * The func_nav_page1_row fields run from 1st (2131559122) through left_img (123), left_tips
     * (124) and right_img (125) to Right_tips (126). Right_tips keeps its capital R, so it is
     * listed apart from right_img even though their values are adjacent.
     */
    public static final int func_nav_page1_row_1st = 2131559122;
    public static final int func_nav_page1_row_Right_tips = 2131559126;
    public static final int func_nav_page1_row_left_img = 2131559123;
    public static final int func_nav_page1_row_left_tips = 2131559124;
    public static final int func_nav_page1_row_right_img = 2131559125;
    public static final int func_nav_view_page_switcher = 2131559115;
    public static final int func_nav_view_pager = 2131559114;
    public static final int func_text = 2131559173;
    public static final int gallery = 2131559131;
    public static final int general_device_select_activity_title = 2131559127;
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
    /**
     * The head_ fields are consecutive by value in the order contentLayout (2131559488),
     * arrowImageView (489), progressBar (490), tipsTextView (491), lastUpdatedTextView (492). The
     * listing orders them differently.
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
     * home_1_content, home_2_content and home_3_content hold 2131559074, 2131559075 and
     * 2131559076.
     */
    public static final int home_1_content = 2131559074;
    public static final int home_2_content = 2131559075;
    public static final int home_3_content = 2131559076;
    public static final int home_activity_content = 2131559130;
    public static final int home_id = 2131558540;
    /**
     * Each select layout is followed in value by its image field. home_select_layout is 2131559116
     * with its image at 117, setting_select_layout is 118 with its image at 119, and
     * my_select_layout is 120 with its image at 121. func_nav_view_pager (114) and
     * func_nav_view_page_switcher (115) sit just below this group.
     */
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
    public static final int image_location = 2131559316;
    public static final int image_modem = 2131559306;
    public static final int image_obd_device = 2131559385;
    public static final int image_odp = 2131559300;
    public static final int image_other = 2131559312;
    public static final int img = 2131559331;
    /**
     * img1 to img5 hold 2131559135 to 2131559139. The values continue with score_text (140), then
     * work_order_total_img (141).
     */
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
    public static final int iptv_info_layout = 2131558519;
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
    public static final int label_text_serv_id = 2131559315;
    public static final int label_text_so_nbr = 2131559281;
    public static final int label_text_user_name = 2131559314;
    public static final int label_text_view_colon = 2131559223;
    public static final int label_text_view_label = 2131559222;
    public static final int label_text_view_row = 2131559221;
    public static final int label_text_view_value = 2131559224;
    public static final int latitude = 2131559647;
    public static final int latlng_search = 2131558893;
    public static final int launch_product_query = 2131558406;
    public static final int lay_addr = 2131558949;
    public static final int lay_device = 2131558950;
    public static final int lay_location = 2131558951;
    public static final int lay_name = 2131558717;
    public static final int lay_resgnLine = 2131558996;
    public static final int lay_sn = 2131558948;
    public static final int lay_withdraw = 2131558997;
    public static final int layout = 2131558437;
    public static final int layout_65logical_id = 2131559352;
    public static final int layout_calendar = 2131558463;
    public static final int layout_currency_addr_distance = 2131558874;
    /**
     * From layout_device (2131559284) to et_other (313) the values repeat one pattern per item: a
     * layout, an image and an et field. For the level1Obd, level2Obd, odp and modem items, three
     * more fields follow: a layout_…_location, an img_…_location and a tv_…_location. For example,
     * layout_level1Obd_location, img_level1Obd_location and tv_level1Obd_location hold 290, 291
     * and 292.
     */
    public static final int layout_device = 2131559284;
    public static final int layout_first_obd = 2131559287;
    public static final int layout_level1Obd_location = 2131559290;
    public static final int layout_level2Obd_location = 2131559296;
    public static final int layout_logical_id = 2131559353;
    public static final int layout_main = 2131558826;
    public static final int layout_modem = 2131559305;
    public static final int layout_modem_location = 2131559308;
    public static final int layout_obd_conn = 2131559351;
    public static final int layout_odp = 2131559299;
    public static final int layout_odp_location = 2131559302;
    public static final int layout_other = 2131559311;
    public static final int layout_port = 2131558896;
    public static final int layout_receiver_push_message = 2131559100;
    public static final int layout_second_obd = 2131559293;
    public static final int layout_send_certify = 2131559528;
    public static final int layout_send_nms = 2131559531;
    public static final int layout_terminal_info = 2131559523;
    public static final int left = 2131558419;
    public static final int left_menu_frame = 2131559231;
    public static final int left_more = 2131559715;
    public static final int line_1 = 2131559004;
    public static final int line_2 = 2131559005;
    public static final int line_arrange_activity_pager_title = 2131559235;
    public static final int line_arrange_activity_title = 2131559234;
    public static final int line_arrange_activity_view_pager = 2131559236;
    public static final int line_info_extend_layout = 2131559242;
    public static final int linearLayout1 = 2131558581;
    public static final int list = 2131559273;
    public static final int list_view = 2131558802;
    public static final int listview = 2131558881;
    public static final int ll = 2131558602;
    public static final int load_more = 2131558877;
    public static final int load_more_nm = 2131558878;
    public static final int loading = 2131559193;
    public static final int loading_icon = 2131559253;
    public static final int loadmore_view = 2131559251;
    public static final int loadstate_iv = 2131559255;
    public static final int loadstate_tv = 2131559254;
    public static final int location = 2131558947;
    public static final int location_img = 2131558952;
    /**
     * The addr6, addr7 and addr8 lookup fields interleave between 2131559493 and 2131559507. The
     * addr6 set is qr 493, location 494, select_info 495 and lv_query 497, with btn_determine at
     * 496. The addr7 set runs 498 to 502 with addr6_name at 500. The addr8 set runs 503 to 507
     * with addr7_name at 505.
     */
    public static final int location_search_query_addr6 = 2131559494;
    public static final int location_search_query_addr7 = 2131559499;
    public static final int location_search_query_addr8 = 2131559504;
    /**
     * location_title (2131559645), longitude (646), latitude (647) and gps_status (648) hold
     * consecutive values. They use the same four-field order as the tj_ fields.
     */
    public static final int location_title = 2131559645;
    public static final int location_tv = 2131558953;
    public static final int logic_value = 2131559423;
    public static final int logica_id = 2131559374;
    public static final int logical_info_layout = 2131559421;
    public static final int logical_label = 2131559422;
    public static final int loginRoot = 2131558428;
    public static final int login_auto_login = 2131559261;
    public static final int login_btn_layout = 2131559267;
    public static final int login_btn_login = 2131558558;
    public static final int login_edit_password = 2131558557;
    /**
     * login_edit_username (2131558556), login_edit_password (557) and login_btn_login (558) are
     * consecutive. They are far from the other login_ fields, which run from login_useless_layout
     * (2131559257) to sms_login_btn (269).
     */
    public static final int login_edit_username = 2131558556;
    public static final int login_relative_layout1 = 2131559258;
    public static final int login_relative_layout2 = 2131559259;
    public static final int login_remember_password = 2131559260;
    public static final int login_useless_layout = 2131559257;
    public static final int loginname = 2131558603;
    public static final int loginname1 = 2131558604;
    public static final int longitude = 2131559646;
    /**
     * The personal fields hold consecutive values in this order: iv_personal_img 2131559078,
     * tv_personal_name 079, lt_personal_name 080, lt_personal_telnbr 081, lt_personal_mailbox 082,
     * lt_personal_login_name 083, lt_personal_org_name 084.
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
    public static final int lv_terminal_use_list = 2131559746;
    public static final int map_titlebar_img_btn_right = 2131559275;
    public static final int map_titlebar_title = 2131559276;
    public static final int margin = 2131558422;
    public static final int mark_label = 2131559440;
    public static final int mark_layout = 2131559439;
    public static final int mark_tv = 2131559444;
    public static final int mark_value = 2131559441;
    public static final int mcs_image = 2131558438;
    public static final int menu_code = 2131559330;
    public static final int menu_fragment = 2131559270;
    public static final int menu_imgview = 2131559328;
    public static final int menu_settings = 2131559825;
    public static final int menu_text = 2131559329;
    public static final int message = 2131558460;
    /**
     * By value the modify_password fields run activity_title (2131559345), staffid (346), old_pwd
     * (347), new_pwd (348), confirm_pwd (349). confirm_pwd is listed first but holds the highest
     * value.
     */
    public static final int modify_password_activity_title = 2131559345;
    public static final int modify_password_confirm_pwd = 2131559349;
    public static final int modify_password_new_pwd = 2131559348;
    public static final int modify_password_old_pwd = 2131559347;
    public static final int modify_password_staffid = 2131559346;
    /**
     * mos_guide_page_1 to mos_guide_page_4 hold 2131559355 to 2131559358. mos_guide_view_pager
     * sits just below at 354, and mos_guide_page_4_root (359) and guide_experience_btn (360) sit
     * just above.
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
    public static final int not_ready_tv = 2131559443;
    public static final int odp_search = 2131558891;
    public static final int okBtn = 2131558461;
    public static final int ok_btn = 2131558809;
    public static final int olt_list_search_layout = 2131558524;
    public static final int olt_search = 2131558894;
    public static final int onffline_logical_info_layout = 2131559408;
    public static final int onffline_ont_info_layout = 2131559405;
    public static final int onffline_ont_num_info_layout = 2131559399;
    public static final int onffline_pon_info_layout = 2131559402;
    public static final int onffline_sn_info_layout = 2131559411;
    public static final int online_foot = 2131558899;
    public static final int online_login_btn = 2131559268;
    public static final int online_user_fragment_foot = 2131559416;
    public static final int online_user_lv = 2131559415;
    public static final int ont_status = 2131559420;
    public static final int open_light = 2131558736;
    public static final int pager = 2131558432;
    public static final int pagertitle = 2131558969;
    public static final int password_txt = 2131559266;
    public static final int personal_id = 2131558542;
    public static final int phone_info_layout = 2131558517;
    public static final int phone_number = 2131558853;
    public static final int photo_album = 2131559642;
    public static final int photo_info_iv = 2131559190;
    public static final int photo_info_tv = 2131559191;
    public static final int pickdate = 2131558890;
    public static final int picture = 2131558469;
    public static final int port_label = 2131559418;
    public static final int port_name = 2131559419;
    public static final int preview_view = 2131558734;
    public static final int ptxfragment = 2131559754;
    public static final int ptxlayout = 2131559753;
    public static final int pull_icon = 2131559517;
    public static final int pull_off = 2131558879;
    /**
     * The pull_wire fields and the onffline layouts form triples from 2131559399 to 2131559413,
     * each a layout, then a label, then a value. The ont_num triple is
     * onffline_ont_num_info_layout 399, pull_wire_ont_num_label 400 and pull_wire_ont_num 401. The
     * pon, ont, logical and sn triples follow in turn.
     */
    public static final int pull_wire_logical_label = 2131559409;
    public static final int pull_wire_ont_id = 2131559407;
    public static final int pull_wire_ont_label = 2131559406;
    public static final int pull_wire_ont_logical_id = 2131559410;
    public static final int pull_wire_ont_num = 2131559401;
    public static final int pull_wire_ont_num_label = 2131559400;
    public static final int pull_wire_ont_sn_id = 2131559413;
    public static final int pull_wire_pon = 2131559404;
    public static final int pull_wire_pon_label = 2131559403;
    public static final int pull_wire_sn_label = 2131559412;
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
    public static final int ready_tv = 2131559442;
    public static final int receipt_opitcal = 2131559376;
    public static final int refreshing_icon = 2131559518;
    public static final int relation_label_tv = 2131559521;
    public static final int relation_res_content = 2131559522;
    public static final int relation_res_layout = 2131559603;
    public static final int res_name = 2131558546;
    public static final int res_quer_search_view = 2131559619;
    public static final int res_query_activity_title = 2131559618;
    public static final int res_query_pager = 2131559621;
    public static final int res_query_pager_title = 2131559620;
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
    public static final int sVlan = 2131559447;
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
    public static final int search_view = 2131559045;
    public static final int search_view_btn = 2131559061;
    public static final int select_info_query_addr6 = 2131559495;
    public static final int select_info_query_addr7 = 2131559501;
    public static final int select_info_query_addr8 = 2131559506;
    /**
     * The select_settings fields share a consecutive run from service_area (2131559097) to
     * about_me (104). The run also holds layout_receiver_push_message (100) and
     * is_receiver_push_message (101), and btn_exit (105) comes right after it.
     */
    public static final int select_settings_about_me = 2131559104;
    public static final int select_settings_change_user = 2131559098;
    public static final int select_settings_check_version = 2131559103;
    public static final int select_settings_feedback = 2131559102;
    public static final int select_settings_modify_password = 2131559099;
    public static final int select_settings_service_area = 2131559097;
    public static final int selected_view = 2131558412;
    public static final int send_opitcal = 2131559375;
    public static final int send_to_btn = 2131558562;
    public static final int series_label = 2131559425;
    public static final int series_value = 2131559426;
    /**
     * serv_user_name_layout (2131559427), serv_user_name_label (428) and serv_user_name (429)
     * begin a span of layout, label, value triples that runs to mark_value (2131559441). The sts
     * triple (430 to 432), SN (433 to 435), MAC (436 to 438) and mark (439 to 441) follow in that
     * order.
     */
    public static final int serv_user_name = 2131559429;
    public static final int serv_user_name_label = 2131559428;
    public static final int serv_user_name_layout = 2131559427;
    public static final int serv_user_sts = 2131559432;
    public static final int serv_user_sts_label = 2131559431;
    public static final int serv_user_sts_layout = 2131559430;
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
    public static final int sn = 2131558946;
    public static final int sn_img = 2131558933;
    public static final int sn_img2 = 2131558934;
    public static final int sn_lay = 2131558932;
    public static final int sn_layout = 2131559424;
    public static final int sn_tv = 2131558935;
    public static final int sp_listview = 2131559673;
    public static final int spinner_fail_cause_installed = 2131558720;
    public static final int spr_factory = 2131559524;
    public static final int spr_model = 2131559525;
    public static final int sts = 2131558635;
    public static final int title = 2131558458;
    public static final int title1 = 2131558429;
    public static final int title_currency_device = 2131558868;
    public static final int title_layout = 2131558880;
    public static final int title_search_btn = 2131559636;
    public static final int title_view = 2131559249;
    public static final int titlebar_down_arrow = 2131559757;
    /**
     * titlebar_img_btn_left holds 2131559274, far from the other titlebar fields, which run from
     * titlebar_title (2131559755) to titlebar_textview_right (759). Its value sits between
     * return_home (272) and map_titlebar_img_btn_right (275).
     */
    public static final int titlebar_img_btn_left = 2131559274;
    public static final int titlebar_img_btn_right = 2131559758;
    public static final int titlebar_text = 2131559756;
    public static final int titlebar_textview_right = 2131559759;
    public static final int titlebar_title = 2131559755;
    public static final int tj_bmapView = 2131559773;
    public static final int tj_gps_status = 2131559763;
    public static final int tj_latitude = 2131559762;
    /**
     * tj_location_title (2131559760), tj_longitude (761), tj_latitude (762), tj_gps_status (763),
     * tj_new_longitude (764) and tj_new_latitude (765) are consecutive. tj_bmapView sits apart at
     * 2131559773.
     */
    public static final int tj_location_title = 2131559760;
    public static final int tj_longitude = 2131559761;
    public static final int tj_new_latitude = 2131559765;
    public static final int tj_new_longitude = 2131559764;
    public static final int top = 2131558427;
    public static final int top_item_img = 2131558413;
    public static final int top_item_label = 2131558414;
    public static final int toplayout = 2131559262;
    public static final int triangle = 2131558424;
    public static final int tv_addr_label = 2131558679;
    public static final int tv_addr_name = 2131558680;
    public static final int tv_bluetooth_device_name = 2131558779;
    public static final int tv_bluetooth_prompt = 2131558780;
    public static final int tv_bluetooth_search = 2131558783;
    public static final int tv_bluetooth_selector = 2131558782;
    public static final int tv_camera_remarks = 2131558470;
    public static final int tv_code = 2131558827;
    public static final int tv_currency_addr_name = 2131558875;
    public static final int tv_currency_deivce_name = 2131558873;
    public static final int tv_currency_distance = 2131558876;
    public static final int tv_etIpText = 2131559018;
    /**
     * tv_label (2131559669), tv_value (670) and tv_key (671) are consecutive, in an order that
     * differs from the listing. img_state follows at 672.
     */
    public static final int tv_key = 2131559671;
    public static final int tv_label = 2131559669;
    public static final int tv_level1Obd_location = 2131559292;
    public static final int tv_level2Obd_location = 2131559298;
    public static final int tv_line = 2131559205;
    public static final int tv_modem_location = 2131559310;
    public static final int tv_name = 2131558647;
    public static final int tv_obd_device_item = 2131559384;
    public static final int tv_odp_location = 2131559304;
    public static final int tv_order = 2131558715;
    public static final int tv_order_installed = 2131558716;
    public static final int tv_personal_name = 2131559079;
    public static final int tv_progress_text = 2131559481;
    public static final int tv_reason = 2131558719;
    public static final int tv_send_certify = 2131559529;
    public static final int tv_send_nms = 2131559532;
    public static final int tv_staff_name_installed = 2131558718;
    public static final int tv_tab = 2131559204;
    public static final int tv_text = 2131559003;
    public static final int tv_value = 2131559670;
    public static final int txt_filtrate_list = 2131559206;
    public static final int type_name = 2131558900;
    public static final int type_tv = 2131559472;
    public static final int underline = 2131558425;
    public static final int unMark_tv = 2131559445;
    public static final int update_progress = 2131559667;
    public static final int update_third = 2131558616;
    public static final int upload_img_title = 2131559640;
    public static final int use_port = 2131559543;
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
    public static final int voice_device_eid = 2131559778;
    public static final int vpagerTitle_addr_query = 2131558674;
    public static final int vpager_addr_query = 2131558675;
    public static final int weather_img = 2131559145;
    public static final int wo_detail_layout1 = 2131558431;
    /**
     * The work_order fields run total_img (2131559141), total_text (142), handler_img (143),
     * handler_text (144). weather_img follows at 145.
     */
    public static final int work_order_handler_img = 2131559143;
    public static final int work_order_handler_text = 2131559144;
    public static final int work_order_total_img = 2131559141;
    public static final int work_order_total_text = 2131559142;
    public static final int worker_name_text = 2131559134;
}
