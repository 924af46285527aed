/*
 * Integer constants, one per Android resource id, so code can name an id instead of writing its
 * number. Each field is a public static final int set from a literal, which makes it a
 * compile-time constant: the Java compiler copies the number into every class that reads it, so
 * changing a value here only takes effect once those classes are recompiled. The values use the
 * Android resource id layout 0xPPTTEEEE, a package byte, a type byte and a 16-bit entry index.
 * There is no shared mutable state, no method with behaviour and no call order to respect.
 */
package com.talrivex.res.communityoperation;

/**
 * Declared as a top-level final class whose name contains a dollar sign, so Java source must write
 * R$id.name to reach these fields, not R.id.name. Every member is static and there are no instance
 * fields.
 */
public final class R$id {
    /**
     * Worked value: 0x7f0d0011 splits into package byte 0x7f, type byte 0x0d and entry 0x0011,
     * which is 17. In decimal it is 32525 * 65536 + 17 = 2131558417. Each constant in this class
     * begins with 0x7f0d, so they differ only in the low 16 bits. The top byte is below 0x80, so
     * each value is a positive int.
     */
    public static final int FILL=0x7f0d0011;
    public static final int STROKE=0x7f0d0012;
    /**
     * ScrollView and ScrollView01 share a prefix but sit at unrelated entries, 0x00b4 and 0x00ce.
     * A shared name stem says nothing about numeric closeness anywhere in this class. Writing the
     * qualified R$id.ScrollView keeps the field apart from any widget class with the same simple
     * name.
     */
    public static final int ScrollView=0x7f0d00b4;
    public static final int ScrollView01=0x7f0d00ce;
    public static final int TextView1=0x7f0d029e;
    public static final int about_txt=0x7f0d002c;
    /**
     * action_settings (0x0592) and menu_settings (0x0591, declared further down) hold adjacent
     * entries even though their declarations are far apart. Position in the file has no effect on
     * a value.
     */
    public static final int action_settings=0x7f0d0592;
    /**
     * addr6_name and addr7_name are declared ahead of addr, although their names sort after it.
     * Declaration order plays no part in the values. Fields can be moved freely, because each name
     * stays bound to its own literal.
     */
    public static final int addr6_name=0x7f0d044c;
    public static final int addr7_name=0x7f0d0451;
    public static final int addr=0x7f0d010d;
    public static final int addr_img=0x7f0d0219;
    public static final int addr_img2=0x7f0d021a;
    public static final int addr_list=0x7f0d00a8;
    public static final int addr_list_detail=0x7f0d0102;
    public static final int addr_list_manager=0x7f0d033a;
    public static final int addr_lay=0x7f0d0218;
    public static final int addr_name=0x7f0d00ec;
    public static final int addr_query_activity_title=0x7f0d00a5;
    public static final int addr_search=0x7f0d00a6;
    public static final int addr_tv=0x7f0d021b;
    public static final int address=0x7f0d02d9;
    public static final int arrow=0x7f0d043c;
    public static final int asgn_result_list=0x7f0d03cd;
    /**
     * auto_focus holds entry 0x0000, yet its full value is 0x7f0d0000 (2131558400), not zero. A
     * test of an id against 0 therefore never matches it. Because every value here is positive,
     * none equals View.NO_ID, which Android defines as -1.
     */
    public static final int auto_focus=0x7f0d0000;
    public static final int back_order_remarks=0x7f0d014c;
    public static final int background=0x7f0d04d6;
    public static final int base_info_layout=0x7f0d0074;
    public static final int bottom=0x7f0d001a;
    /**
     * btn1, btn2 and btn3 hold the contiguous entries 0x0436, 0x0437 and 0x0438. So btn1 + 2
     * happens to equal btn3, but that holds only because the literals are written that way.
     * Nothing here enforces the spacing.
     */
    public static final int btn1=0x7f0d0436;
    public static final int btn2=0x7f0d0437;
    public static final int btn3=0x7f0d0438;
    /**
     * btn_cancel (0x0142), cancelBtn (0x003e), cancle_btn (0x0143) and cancel (0x0148) are four
     * different ids. Picking the wrong spelling still compiles, but it refers to a different
     * resource. cancle_btn must be written exactly as it stands.
     */
    public static final int btn_cancel=0x7f0d0142;
    public static final int btn_commit=0x7f0d0349;
    public static final int btn_confirm=0x7f0d00c2;
    public static final int btn_cover_addr=0x7f0d031b;
    public static final int btn_determine=0x7f0d0448;
    public static final int btn_exit=0x7f0d02c1;
    public static final int btn_exit_mos=0x7f0d00c0;
    public static final int btn_feedback_submit=0x7f0d0088;
    public static final int btn_ok=0x7f0d014d;
    public static final int btn_olt_pon_search=0x7f0d0081;
    public static final int btn_select=0x7f0d011a;
    public static final int btn_sub_addr=0x7f0d011b;
    public static final int btnlayout=0x7f0d0044;
    public static final int business_layout=0x7f0d0050;
    public static final int business_webview=0x7f0d0051;
    public static final int button222=0x7f0d0548;
    /**
     * The calendar group is numbered in a different order from its names: calendarCenter 0x0040,
     * calendarLeft 0x0041, calendarRight 0x0042 and calendar 0x0043, with layout_calendar just
     * before them at 0x003f. Do not assume the Left/Center/Right order maps onto rising values.
     */
    public static final int calendar=0x7f0d0043;
    public static final int calendarCenter=0x7f0d0040;
    public static final int calendarLeft=0x7f0d0041;
    public static final int calendarRight=0x7f0d0042;
    public static final int cam=0x7f0d0146;
    public static final int cancel=0x7f0d0148;
    public static final int cancelBtn=0x7f0d003e;
    public static final int cancle_btn=0x7f0d0143;
    public static final int check_number_edit=0x7f0d0198;
    public static final int check_version_txt=0x7f0d00be;
    public static final int choose_tv=0x7f0d033e;
    public static final int circle_view=0x7f0d02dc;
    public static final int colon=0x7f0d0272;
    public static final int community_gridview=0x7f0d0055;
    public static final int community_info_layout=0x7f0d0054;
    public static final int community_main_title=0x7f0d004f;
    public static final int company_name=0x7f0d0029;
    public static final int confirm_btn=0x7f0d01c2;
    public static final int confirm_layout=0x7f0d01b9;
    public static final int conn_name=0x7f0d01bf;
    public static final int conn_or_port_name=0x7f0d030f;
    public static final int conn_or_port_sts=0x7f0d030e;
    public static final int conn_type=0x7f0d01be;
    public static final int conn_view=0x7f0d0303;
    public static final int content=0x7f0d003b;
    public static final int content_img=0x7f0d036d;
    public static final int copyright_text=0x7f0d002a;
    public static final int cover_tv=0x7f0d033d;
    public static final int cursor=0x7f0d00dc;
    public static final int date_pick_label=0x7f0d01e7;
    public static final int date_pick_validate=0x7f0d01e8;
    /**
     * decode, decode_failed and decode_succeeded take entries 0x0001 to 0x0003. They belong to the
     * lowest run of entries, 0x0001 to 0x000e, which also covers encode_failed, encode_succeeded,
     * launch_product_query, quit, restart_preview, return_scan_result,
     * search_book_contents_failed, search_book_contents_succeeded, selected_view, top_item_img and
     * top_item_label. These fields are spread across the listing, but their numbers are packed
     * together.
     */
    public static final int decode=0x7f0d0001;
    public static final int decode_failed=0x7f0d0002;
    public static final int decode_succeeded=0x7f0d0003;
    public static final int delete_third=0x7f0d00d9;
    public static final int describe_text=0x7f0d00a1;
    public static final int detail=0x7f0d033c;
    public static final int detail_addr_name=0x7f0d02fc;
    public static final int detail_layout=0x7f0d033b;
    public static final int detail_main_layout=0x7f0d0521;
    public static final int detail_title_layout=0x7f0d0522;
    public static final int device=0x7f0d01f7;
    public static final int device_btn=0x7f0d0220;
    public static final int device_img=0x7f0d021d;
    public static final int device_img2=0x7f0d021e;
    public static final int device_list=0x7f0d00b2;
    public static final int device_list_foot=0x7f0d022a;
    public static final int device_list_manager_activity_title=0x7f0d0078;
    public static final int device_list_manager_by_odp_search=0x7f0d0079;
    public static final int device_list_manager_detail=0x7f0d0194;
    public static final int device_list_manager_list=0x7f0d0083;
    public static final int device_list_manager_name=0x7f0d0313;
    public static final int device_list_manager_search=0x7f0d007a;
    public static final int device_lay=0x7f0d021c;
    public static final int device_name=0x7f0d022b;
    public static final int device_query_activity_title=0x7f0d0242;
    public static final int device_search=0x7f0d0243;
    public static final int device_tv=0x7f0d021f;
    public static final int device_type=0x7f0d02ff;
    public static final int dialog_title_text=0x7f0d0144;
    public static final int edit_img=0x7f0d0275;
    public static final int edit_label_text=0x7f0d0274;
    public static final int edittext=0x7f0d0047;
    public static final int edt_update_info=0x7f0d0347;
    /**
     * eidt1 through eidt6 hold entries 0x00cf to 0x00d4. The run continues without a gap into
     * save_all 0x00d5, query_all 0x00d6, query_third 0x00d7, update_third 0x00d8 and delete_third
     * 0x00d9, so these eleven ids form one numeric block. The eidt spelling is part of each
     * identifier and must be matched exactly.
     */
    public static final int eidt1=0x7f0d00cf;
    public static final int eidt2=0x7f0d00d0;
    public static final int eidt3=0x7f0d00d1;
    public static final int eidt4=0x7f0d00d2;
    public static final int eidt5=0x7f0d00d3;
    public static final int eidt6=0x7f0d00d4;
    public static final int empty_view=0x7f0d029b;
    public static final int encode_failed=0x7f0d0004;
    public static final int encode_succeeded=0x7f0d0005;
    public static final int et_device=0x7f0d0376;
    /**
     * The etIpText fields form one contiguous block: tv_etIpText 0x026a, the four
     * et_etIpText_label fields 0x026b to 0x026e, then img_etIpText 0x026f. Entries 0x0270 to
     * 0x0275 follow directly, for row, label, colon, value, edit_label_text and edit_img.
     */
    public static final int et_etIpText_label1=0x7f0d026b;
    public static final int et_etIpText_label2=0x7f0d026c;
    public static final int et_etIpText_label3=0x7f0d026d;
    public static final int et_etIpText_label4=0x7f0d026e;
    public static final int et_feedback_contact=0x7f0d0087;
    public static final int et_feedback_content=0x7f0d0086;
    public static final int et_level1Obd=0x7f0d0379;
    public static final int et_level2Obd=0x7f0d037f;
    public static final int et_modem=0x7f0d038b;
    public static final int et_odp=0x7f0d0385;
    public static final int et_olt=0x7f0d007d;
    public static final int et_other=0x7f0d0391;
    public static final int et_pon=0x7f0d007f;
    public static final int et_remark_installed=0x7f0d0141;
    public static final int et_search_combo_by_table=0x7f0d01ac;
    public static final int et_search_currency_device=0x7f0d01d6;
    public static final int fault_layout=0x7f0d0052;
    public static final int fault_webview=0x7f0d0053;
    public static final int feed_back_detail_txt=0x7f0d00bc;
    public static final int feed_back_txt=0x7f0d00bb;
    public static final int filter_indicator=0x7f0d0299;
    public static final int filter_label=0x7f0d0298;
    public static final int foot_layout=0x7f0d0348;
    public static final int foot_view_progressbar=0x7f0d029c;
    public static final int foot_view_text=0x7f0d029d;
    public static final int fragmentlayout=0x7f0d0547;
    public static final int full_layout=0x7f0d0370;
    public static final int fullscreen=0x7f0d0015;
    public static final int func_image=0x7f0d0304;
    /**
     * func_nav_page1_row_1st 0x02d2, left_img 0x02d3, left_tips 0x02d4, right_img 0x02d5 and
     * Right_tips 0x02d6 are consecutive. Right_tips is capitalised while the other suffixes are
     * not. Java identifiers are case-sensitive, so references must use that exact case.
     */
    public static final int func_nav_page1_row_1st=0x7f0d02d2;
    public static final int func_nav_page1_row_Right_tips=0x7f0d02d6;
    public static final int func_nav_page1_row_left_img=0x7f0d02d3;
    public static final int func_nav_page1_row_left_tips=0x7f0d02d4;
    public static final int func_nav_page1_row_right_img=0x7f0d02d5;
    public static final int func_nav_view_page_switcher=0x7f0d02cb;
    public static final int func_nav_view_pager=0x7f0d02ca;
    public static final int func_num=0x7f0d0306;
    public static final int func_text=0x7f0d0305;
    public static final int gall=0x7f0d0147;
    public static final int gallery=0x7f0d02db;
    public static final int general_device_select_activity_title=0x7f0d02d7;
    public static final int gis_map=0x7f0d0115;
    public static final int gps_status=0x7f0d04e0;
    public static final int gridView1=0x7f0d0341;
    public static final int grid_device_base_info_fragment=0x7f0d01f2;
    public static final int grid_port_info_dialog_activity_select_port=0x7f0d0085;
    public static final int gridconnector=0x7f0d01f6;
    public static final int gridmodule=0x7f0d022f;
    /**
     * gridview (0x001e) and gridView1 (0x0341) are separate constants far apart in value, as are
     * gridmodule and gridconnector. Each name resolves only to its own literal.
     */
    public static final int gridview=0x7f0d001e;
    public static final int guide_experience_btn=0x7f0d03c0;
    public static final int gv_photo_info=0x7f0d041d;
    /**
     * In entry order the head_ fields run contentLayout 0x0440, arrowImageView 0x0441, progressBar
     * 0x0442, tipsTextView 0x0443 and lastUpdatedTextView 0x0444. That order differs from their
     * alphabetical order in this listing.
     */
    public static final int head_arrowImageView=0x7f0d0441;
    public static final int head_contentLayout=0x7f0d0440;
    public static final int head_img=0x7f0d02dd;
    public static final int head_lastUpdatedTextView=0x7f0d0444;
    public static final int head_progressBar=0x7f0d0442;
    public static final int head_tipsTextView=0x7f0d0443;
    public static final int head_view=0x7f0d045c;
    public static final int hint=0x7f0d04d7;
    /**
     * home_1_content, home_2_content and home_3_content take 0x02a2, 0x02a3 and 0x02a4. In this
     * case the digit in the name matches the offset from 0x02a1.
     */
    public static final int home_1_content=0x7f0d02a2;
    public static final int home_2_content=0x7f0d02a3;
    public static final int home_3_content=0x7f0d02a4;
    public static final int home_activity_content=0x7f0d02da;
    public static final int home_id=0x7f0d008c;
    public static final int home_select_layout=0x7f0d02cc;
    public static final int home_select_layout_image=0x7f0d02cd;
    public static final int icon=0x7f0d03d1;
    public static final int image=0x7f0d01fd;
    public static final int image1=0x7f0d01f5;
    public static final int imageDesc=0x7f0d0318;
    public static final int imageView=0x7f0d01bd;
    public static final int image_device=0x7f0d0375;
    public static final int image_level1Obd=0x7f0d0378;
    public static final int image_level2Obd=0x7f0d037e;
    public static final int image_modem=0x7f0d038a;
    public static final int image_obd_device=0x7f0d03d9;
    public static final int image_odp=0x7f0d0384;
    public static final int image_other=0x7f0d0390;
    public static final int img=0x7f0d03a3;
    public static final int img1=0x7f0d02df;
    public static final int img2=0x7f0d02e0;
    public static final int img3=0x7f0d02e1;
    public static final int img4=0x7f0d02e2;
    public static final int img5=0x7f0d02e3;
    public static final int img_back_supr=0x7f0d0116;
    public static final int img_device_base_info_fragment=0x7f0d01f1;
    public static final int img_etIpText=0x7f0d026f;
    public static final int img_filtrate_list=0x7f0d0327;
    public static final int img_level1Obd_location=0x7f0d037b;
    public static final int img_level2Obd_location=0x7f0d0381;
    public static final int img_modem_location=0x7f0d038d;
    public static final int img_odp_location=0x7f0d0387;
    public static final int img_port_info_dialog_activity_show_port=0x7f0d0084;
    public static final int img_staff=0x7f0d0367;
    public static final int img_state=0x7f0d04f8;
    public static final int indicator=0x7f0d0561;
    public static final int is_receiver_push_message=0x7f0d02bd;
    public static final int item=0x7f0d00cd;
    public static final int item_content=0x7f0d0350;
    public static final int iv=0x7f0d01ba;
    public static final int iv_del_olt=0x7f0d007e;
    public static final int iv_del_pon=0x7f0d0080;
    public static final int iv_personal_img=0x7f0d02a6;
    public static final int label=0x7f0d0271;
    public static final int label_text=0x7f0d0334;
    public static final int label_text_device_conn_name=0x7f0d0373;
    public static final int label_text_device_name=0x7f0d0372;
    public static final int label_text_req_time=0x7f0d0345;
    public static final int label_text_so_nbr=0x7f0d0371;
    public static final int label_text_view_colon=0x7f0d0337;
    public static final int label_text_view_label=0x7f0d0336;
    public static final int label_text_view_row=0x7f0d0335;
    public static final int label_text_view_value=0x7f0d0338;
    /**
     * longitude 0x04de, latitude 0x04df and gps_status 0x04e0 follow location_title 0x04dd. The
     * tj_-prefixed fields with similar names form a separate range near 0x0550. A reference to
     * latitude never reaches an id declared as tj_latitude.
     */
    public static final int latitude=0x7f0d04df;
    public static final int latlng_search=0x7f0d01ed;
    public static final int launch_product_query=0x7f0d0006;
    public static final int lay_addr=0x7f0d0225;
    public static final int lay_device=0x7f0d0226;
    public static final int lay_location=0x7f0d0227;
    public static final int lay_name=0x7f0d013d;
    public static final int lay_sn=0x7f0d0224;
    public static final int layout=0x7f0d0025;
    public static final int layout_calendar=0x7f0d003f;
    public static final int layout_currency_addr_distance=0x7f0d01da;
    public static final int layout_device=0x7f0d0374;
    public static final int layout_first_obd=0x7f0d0377;
    public static final int layout_level1Obd_location=0x7f0d037a;
    public static final int layout_level2Obd_location=0x7f0d0380;
    public static final int layout_main=0x7f0d01aa;
    public static final int layout_modem=0x7f0d0389;
    public static final int layout_modem_location=0x7f0d038c;
    public static final int layout_odp=0x7f0d0383;
    public static final int layout_odp_location=0x7f0d0386;
    public static final int layout_other=0x7f0d038f;
    public static final int layout_port=0x7f0d01f0;
    public static final int layout_receiver_push_message=0x7f0d02bc;
    public static final int layout_second_obd=0x7f0d037d;
    public static final int left=0x7f0d0013;
    public static final int left_menu_frame=0x7f0d033f;
    public static final int left_more=0x7f0d0523;
    public static final int line_1=0x7f0d025c;
    public static final int line_2=0x7f0d025d;
    public static final int linearLayout1=0x7f0d00b5;
    /**
     * list (0x0369), list_view (0x0192) and listview (0x01e1) are three distinct ids whose names
     * differ only in spelling. Using the wrong one compiles without error but points at a
     * different resource.
     */
    public static final int list=0x7f0d0369;
    public static final int list_view=0x7f0d0192;
    public static final int listview=0x7f0d01e1;
    public static final int ll=0x7f0d00ca;
    public static final int loading=0x7f0d0319;
    public static final int loading_icon=0x7f0d0355;
    public static final int loadmore_view=0x7f0d0353;
    public static final int loadstate_iv=0x7f0d0357;
    public static final int loadstate_tv=0x7f0d0356;
    public static final int location=0x7f0d0223;
    public static final int location_img=0x7f0d0228;
    /**
     * The three numbered query sets share the entries 0x0445 to 0x0453. In the 6 set qr_search is
     * 0x0445, location_search 0x0446 and select_info 0x0447. In the 7 set qr_search is 0x044a,
     * location_search 0x044b and select_info 0x044d, because addr6_name sits at 0x044c. So qr to
     * select_info is +2 in one set and +3 in the next, and no fixed offset reaches the same role
     * in every set.
     */
    public static final int location_search_query_addr6=0x7f0d0446;
    public static final int location_search_query_addr7=0x7f0d044b;
    public static final int location_search_query_addr8=0x7f0d0450;
    public static final int location_title=0x7f0d04dd;
    public static final int location_tv=0x7f0d0229;
    public static final int loginRoot=0x7f0d001c;
    /**
     * login_ fields fall into two distant ranges. login_edit_username 0x009c, login_edit_password
     * 0x009d and login_btn_login 0x009e are in one. login_useless_layout 0x0359 through
     * login_auto_login 0x035d are in the other. A shared prefix does not imply a shared numeric
     * range.
     */
    public static final int login_auto_login=0x7f0d035d;
    public static final int login_btn_layout=0x7f0d0363;
    public static final int login_btn_login=0x7f0d009e;
    public static final int login_edit_password=0x7f0d009d;
    public static final int login_edit_username=0x7f0d009c;
    public static final int login_relative_layout1=0x7f0d035a;
    public static final int login_relative_layout2=0x7f0d035b;
    public static final int login_remember_password=0x7f0d035c;
    public static final int login_useless_layout=0x7f0d0359;
    public static final int loginname=0x7f0d00cb;
    public static final int loginname1=0x7f0d00cc;
    public static final int longitude=0x7f0d04de;
    public static final int lt_personal_login_name=0x7f0d02ab;
    public static final int lt_personal_mailbox=0x7f0d02aa;
    public static final int lt_personal_name=0x7f0d02a8;
    public static final int lt_personal_org_name=0x7f0d02ac;
    public static final int lt_personal_telnbr=0x7f0d02a9;
    public static final int lv_addr_query_4bd=0x7f0d0119;
    public static final int lv_bluetooth=0x7f0d017d;
    public static final int lv_echarts=0x7f0d0269;
    public static final int lv_query_addr6=0x7f0d0449;
    public static final int lv_query_addr7=0x7f0d044e;
    public static final int lv_query_addr8=0x7f0d0453;
    public static final int map_titlebar_img_btn_right=0x7f0d036b;
    public static final int map_titlebar_title=0x7f0d036c;
    public static final int margin=0x7f0d0016;
    public static final int mcs_image=0x7f0d0026;
    public static final int menu_code=0x7f0d03a2;
    public static final int menu_fragment=0x7f0d0366;
    public static final int menu_imgview=0x7f0d03a0;
    public static final int menu_settings=0x7f0d0591;
    public static final int menu_text=0x7f0d03a1;
    public static final int message=0x7f0d003c;
    public static final int modify_password_activity_title=0x7f0d03b1;
    public static final int modify_password_confirm_pwd=0x7f0d03b5;
    public static final int modify_password_new_pwd=0x7f0d03b4;
    public static final int modify_password_old_pwd=0x7f0d03b3;
    public static final int modify_password_staffid=0x7f0d03b2;
    /**
     * mos_guide_view_pager is 0x03ba, and the four mos_guide_page fields follow at 0x03bb to
     * 0x03be, where the page number equals entry minus 0x03ba. mos_guide_page_4_root 0x03bf and
     * guide_experience_btn 0x03c0 continue the run.
     */
    public static final int mos_guide_page_1=0x7f0d03bb;
    public static final int mos_guide_page_2=0x7f0d03bc;
    public static final int mos_guide_page_3=0x7f0d03bd;
    public static final int mos_guide_page_4=0x7f0d03be;
    public static final int mos_guide_page_4_root=0x7f0d03bf;
    public static final int mos_guide_view_pager=0x7f0d03ba;
    public static final int msg=0x7f0d01bb;
    public static final int my_select_layout=0x7f0d02d0;
    public static final int my_select_layout_image=0x7f0d02d1;
    public static final int name=0x7f0d01b0;
    public static final int name_scan_search=0x7f0d01ec;
    public static final int near_list_manager_search=0x7f0d007b;
    public static final int none=0x7f0d0017;
    public static final int odp_search=0x7f0d01eb;
    /**
     * okBtn (0x003d), ok_btn (0x0199) and btn_ok (0x014d) are unrelated ids despite their
     * near-identical names. Keep references to the exact spelling the matching resource uses.
     */
    public static final int okBtn=0x7f0d003d;
    public static final int ok_btn=0x7f0d0199;
    public static final int olt_list_search_layout=0x7f0d007c;
    public static final int olt_search=0x7f0d01ee;
    public static final int online_foot=0x7f0d01f3;
    public static final int online_login_btn=0x7f0d0364;
    public static final int open_light=0x7f0d0150;
    public static final int out_count_a_webview=0x7f0d0059;
    public static final int out_count_b_webview=0x7f0d005a;
    public static final int out_count_layout=0x7f0d0058;
    public static final int pager=0x7f0d0020;
    public static final int pagertitle=0x7f0d0239;
    public static final int password_txt=0x7f0d0362;
    public static final int personal_id=0x7f0d008e;
    public static final int phone_number=0x7f0d01c5;
    public static final int photo_album=0x7f0d04da;
    public static final int photo_info_iv=0x7f0d0316;
    public static final int photo_info_tv=0x7f0d0317;
    public static final int pickdate=0x7f0d01ea;
    public static final int picture=0x7f0d0045;
    public static final int preview_view=0x7f0d014e;
    public static final int ptxfragment=0x7f0d054a;
    public static final int ptxlayout=0x7f0d0549;
    public static final int pull_icon=0x7f0d045d;
    public static final int pullup_icon=0x7f0d0354;
    public static final int qr_scan_search_view=0x7f0d0105;
    /**
     * qr_search_query_addr6, 7 and 8 are five entries apart: 0x0445, 0x044a and 0x044f. That
     * spacing comes from the interleaving noted at location_search_query_addr6; a general rule
     * does not produce it.
     */
    public static final int qr_search_query_addr6=0x7f0d0445;
    public static final int qr_search_query_addr7=0x7f0d044a;
    public static final int qr_search_query_addr8=0x7f0d044f;
    public static final int query_all=0x7f0d00d6;
    public static final int query_third=0x7f0d00d7;
    public static final int query_view=0x7f0d0352;
    public static final int quit=0x7f0d0007;
    public static final int re_request_check_num=0x7f0d019a;
    public static final int refreshing_icon=0x7f0d045e;
    public static final int resource_layout=0x7f0d0056;
    public static final int restart_preview=0x7f0d0008;
    public static final int result_text=0x7f0d009f;
    public static final int return_home=0x7f0d0368;
    public static final int return_scan_result=0x7f0d0009;
    public static final int rg=0x7f0d0221;
    public static final int right=0x7f0d0014;
    public static final int right_img=0x7f0d022d;
    public static final int right_more=0x7f0d0524;
    public static final int right_text=0x7f0d002b;
    public static final int rlst_combo_by_table=0x7f0d01ad;
    public static final int rlst_currency_device=0x7f0d01d8;
    public static final int row=0x7f0d0270;
    public static final int save_all=0x7f0d00d5;
    public static final int sc_view=0x7f0d01a9;
    public static final int scanhandle=0x7f0d02a0;
    public static final int score_text=0x7f0d02e4;
    public static final int search=0x7f0d0339;
    public static final int search_book_contents_failed=0x7f0d000a;
    public static final int search_book_contents_succeeded=0x7f0d000b;
    public static final int search_clear_btn=0x7f0d0296;
    public static final int search_currency_device=0x7f0d01d5;
    public static final int search_currency_device_4location=0x7f0d01d7;
    public static final int search_edit_text=0x7f0d00ef;
    public static final int search_filter=0x7f0d0297;
    public static final int search_img=0x7f0d036e;
    public static final int search_keyword_edit_text=0x7f0d04d5;
    public static final int search_title=0x7f0d0114;
    public static final int search_view_btn=0x7f0d0295;
    public static final int select_info_query_addr6=0x7f0d0447;
    public static final int select_info_query_addr7=0x7f0d044d;
    public static final int select_info_query_addr8=0x7f0d0452;
    public static final int select_settings_about_me=0x7f0d02c0;
    public static final int select_settings_change_user=0x7f0d02ba;
    public static final int select_settings_check_version=0x7f0d02bf;
    public static final int select_settings_feedback=0x7f0d02be;
    public static final int select_settings_modify_password=0x7f0d02bb;
    public static final int select_settings_service_area=0x7f0d02b9;
    /**
     * selected_view, top_item_img and top_item_label occupy entries 0x000c, 0x000d and 0x000e. The
     * two top_item fields are declared after selected_view rather than in alphabetical position.
     * Placement has no effect on their values.
     */
    public static final int selected_view=0x7f0d000c;
    public static final int top_item_img=0x7f0d000d;
    public static final int top_item_label=0x7f0d000e;
    public static final int send_to_btn=0x7f0d00a2;
    public static final int set_up_chg_user=0x7f0d00b6;
    public static final int set_up_chg_user_txt=0x7f0d00b7;
    public static final int set_up_layout=0x7f0d00ba;
    public static final int set_up_layout_down=0x7f0d00bf;
    public static final int set_up_layout_mid=0x7f0d00bd;
    public static final int set_up_update_pwd=0x7f0d00b8;
    public static final int set_up_update_pwd_txt=0x7f0d00b9;
    public static final int setting_id=0x7f0d008d;
    public static final int setting_select_layout=0x7f0d02ce;
    public static final int setting_select_layout_image=0x7f0d02cf;
    public static final int show_image=0x7f0d00a0;
    public static final int showdate=0x7f0d01e9;
    public static final int slidingdrawer=0x7f0d029f;
    public static final int slidingmenumain=0x7f0d04e1;
    public static final int sms_check_number_title=0x7f0d04e2;
    public static final int sms_login_btn=0x7f0d0365;
    public static final int sms_login_title=0x7f0d0197;
    public static final int sn=0x7f0d0222;
    public static final int sn_img=0x7f0d0215;
    public static final int sn_img2=0x7f0d0216;
    public static final int sn_lay=0x7f0d0214;
    public static final int sn_tv=0x7f0d0217;
    public static final int source_webview=0x7f0d0057;
    public static final int sp_listview=0x7f0d04f9;
    public static final int spinner_fail_cause_installed=0x7f0d0140;
    public static final int spv_correct_range=0x7f0d0346;
    public static final int state_iv=0x7f0d0460;
    public static final int state_tv=0x7f0d045f;
    public static final int svo_detail=0x7f0d03ca;
    public static final int svo_qry_name=0x7f0d04fc;
    public static final int svo_query_content=0x7f0d04fb;
    public static final int svo_text=0x7f0d04fd;
    public static final int switch_group_item_checkbox=0x7f0d04fe;
    public static final int switch_group_item_label=0x7f0d04ff;
    public static final int take_photo=0x7f0d04d9;
    public static final int temper_text=0x7f0d02ea;
    public static final int term_detail=0x7f0d03c8;
    public static final int term_qry_name=0x7f0d03cc;
    public static final int term_query_content=0x7f0d03cb;
    public static final int term_text=0x7f0d03c9;
    /**
     * textView (0x04f4) and textview (0x02a5) differ only in the case of one letter and are
     * separate ids. TextView1 (0x029e) is a third constant. A case slip in a reference still
     * compiles, because both spellings exist, and silently selects the other id.
     */
    public static final int textView=0x7f0d04f4;
    public static final int text_et=0x7f0d036f;
    public static final int textview=0x7f0d02a5;
    public static final int time=0x7f0d03d2;
    public static final int title=0x7f0d003a;
    public static final int title1=0x7f0d001d;
    public static final int title_currency_device=0x7f0d01d4;
    public static final int title_layout=0x7f0d01e0;
    public static final int title_search_btn=0x7f0d04d4;
    public static final int title_view=0x7f0d0351;
    public static final int titlebar_down_arrow=0x7f0d054d;
    public static final int titlebar_img_btn_left=0x7f0d036a;
    public static final int titlebar_img_btn_right=0x7f0d054e;
    public static final int titlebar_text=0x7f0d054c;
    public static final int titlebar_textview_right=0x7f0d054f;
    public static final int titlebar_title=0x7f0d054b;
    /**
     * The tj_ fields occupy 0x0550 to 0x0555 plus tj_bmapView at 0x055d. Here longitude 0x0551
     * comes before latitude 0x0552, and tj_new_longitude 0x0554 before tj_new_latitude 0x0555.
     * This is the same longitude-first order as the unprefixed set.
     */
    public static final int tj_bmapView=0x7f0d055d;
    public static final int tj_gps_status=0x7f0d0553;
    public static final int tj_latitude=0x7f0d0552;
    public static final int tj_location_title=0x7f0d0550;
    public static final int tj_longitude=0x7f0d0551;
    public static final int tj_new_latitude=0x7f0d0555;
    public static final int tj_new_longitude=0x7f0d0554;
    public static final int top=0x7f0d001b;
    public static final int toplayout=0x7f0d035e;
    public static final int triangle=0x7f0d0018;
    public static final int tv_addr_label=0x7f0d0117;
    public static final int tv_addr_name=0x7f0d0118;
    public static final int tv_bluetooth_device_name=0x7f0d017b;
    public static final int tv_bluetooth_prompt=0x7f0d017c;
    public static final int tv_bluetooth_search=0x7f0d017f;
    public static final int tv_bluetooth_selector=0x7f0d017e;
    public static final int tv_camera_remarks=0x7f0d0046;
    public static final int tv_code=0x7f0d01ab;
    public static final int tv_currency_addr_name=0x7f0d01db;
    public static final int tv_currency_deivce_name=0x7f0d01d9;
    public static final int tv_currency_distance=0x7f0d01dc;
    public static final int tv_etIpText=0x7f0d026a;
    public static final int tv_key=0x7f0d04f7;
    public static final int tv_label=0x7f0d04f5;
    public static final int tv_level1Obd_location=0x7f0d037c;
    public static final int tv_level2Obd_location=0x7f0d0382;
    public static final int tv_line=0x7f0d0325;
    public static final int tv_modem_location=0x7f0d038e;
    public static final int tv_name=0x7f0d00f7;
    public static final int tv_obd_device_item=0x7f0d03d8;
    public static final int tv_odp_location=0x7f0d0388;
    public static final int tv_order=0x7f0d013b;
    public static final int tv_order_installed=0x7f0d013c;
    public static final int tv_personal_name=0x7f0d02a7;
    public static final int tv_progress_text=0x7f0d0439;
    public static final int tv_reason=0x7f0d013f;
    public static final int tv_staff_name_installed=0x7f0d013e;
    public static final int tv_tab=0x7f0d0324;
    public static final int tv_text=0x7f0d025b;
    public static final int tv_value=0x7f0d04f6;
    public static final int txt_filtrate_list=0x7f0d0326;
    public static final int type_name=0x7f0d01f4;
    public static final int type_tv=0x7f0d0430;
    public static final int underline=0x7f0d0019;
    public static final int update_progress=0x7f0d04f3;
    public static final int update_third=0x7f0d00d8;
    public static final int upload_img_title=0x7f0d04d8;
    public static final int user_head_img=0x7f0d035f;
    public static final int user_list_search_layout=0x7f0d0082;
    public static final int user_msg=0x7f0d014b;
    public static final int user_name=0x7f0d0331;
    public static final int user_name_txt=0x7f0d0361;
    public static final int user_search=0x7f0d01ef;
    public static final int user_text=0x7f0d0360;
    /**
     * vPager (0x00dd), viewpager (0x0238) and pager (0x0020) are three separate constants. Code
     * that finds a view through one of them will not match a resource declared under another.
     */
    public static final int vPager=0x7f0d00dd;
    public static final int value=0x7f0d0273;
    public static final int value_tv=0x7f0d023f;
    public static final int version_name=0x7f0d0028;
    public static final int version_text=0x7f0d0027;
    public static final int viewfinder_view=0x7f0d014f;
    public static final int viewpager=0x7f0d0238;
    public static final int vpagerTitle_addr_query=0x7f0d0112;
    public static final int vpager_addr_query=0x7f0d0113;
    public static final int weather_img=0x7f0d02e9;
    public static final int web_view=0x7f0d0145;
    public static final int wo_detail_layout1=0x7f0d001f;
    public static final int work_order_handler_img=0x7f0d02e7;
    public static final int work_order_handler_text=0x7f0d02e8;
    public static final int work_order_total_img=0x7f0d02e5;
    public static final int work_order_total_text=0x7f0d02e6;
    public static final int worker_name_text=0x7f0d02de;

    /**
     * The constructor is public and takes no arguments, but it has nothing to set up because the
     * class has no instance fields. An instance exposes only the same static constants, which are
     * reached through the class name. Since the class is final, it cannot be subclassed to add or
     * hide ids.
     */
    public R$id() {
    }
}
