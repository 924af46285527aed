/*
 * Maps drawable names to fixed integer resource ids, so code can name an image, shape or selector
 * through a constant instead of a bare number. Every value has the form 0x7f02NNNN. The top byte
 * 0x7f is the application package, the next byte 0x02 is the resource type, and the low 16 bits
 * are the entry index within that type. The class has no methods and no mutable state; its only
 * job is to carry numbers that must agree with the resource table packaged beside it. Entry
 * indexes run in the character order of the names, and the field declared last holds index 0.
 */
package com.example.app;

/**
 * Final, so no subclass can add or shadow entries, and every member is static, so code reads a
 * value through the class name without creating an instance. No constructor is declared, so Java
 * supplies an implicit public no-argument one, and an instance made with it carries no data. Each
 * field is a constant variable under Java rules. Because its initializer is a literal, other
 * classes embed the number itself, and a changed value here reaches them only when they are
 * compiled again.
 */
public final class R$drawable {
    /**
     * The first entry listed, with entry index 1. Splitting 0x7f020001 gives 0x7f for the package,
     * 0x02 for the drawable type and 0x0001 for the entry. The top byte 0x7f is below 0x80, so
     * every value in this class stays a positive Java int. None of them is zero, so a caller that
     * uses 0 to mean no drawable cannot confuse it with any entry here.
     */
    public static final int abort_us=0x7f020001;
    public static final int about=0x7f020002;
    public static final int about_us_image=0x7f020003;
    public static final int about_us_top=0x7f020004;
    public static final int action_bar=0x7f020005;
    public static final int add_entry_gray_bg=0x7f020006;
    public static final int add_photo_btn_bg=0x7f020007;
    public static final int addr_cover=0x7f020008;
    public static final int alert_dialog_bg=0x7f020009;
    /**
     * These three hold 0x0a, 0x0b and 0x0c only because their names sort next to each other. Code
     * that derives one of them by adding an offset to another depends on no entry name falling
     * between them in character order. If an entry whose name sorts between alert_error and
     * alert_info were added to the table, the indexes after it would each move up by one.
     */
    public static final int alert_error=0x7f02000a;
    public static final int alert_info=0x7f02000b;
    public static final int alert_warn=0x7f02000c;
    public static final int all_task_list_item_cimg=0x7f02000d;
    public static final int all_task_list_item_gimg=0x7f02000e;
    public static final int all_task_list_item_kimg=0x7f02000f;
    public static final int all_task_list_item_ximg=0x7f020010;
    public static final int all_task_list_item_zimg=0x7f020011;
    public static final int arrive=0x7f020012;
    public static final int arrow=0x7f020013;
    public static final int arrow_dowm=0x7f020014;
    public static final int asgn_asgn=0x7f020015;
    public static final int asgn_board=0x7f020016;
    public static final int asgn_conf=0x7f020017;
    public static final int asgn_integrated_port=0x7f020018;
    public static final int asgn_match_all=0x7f020019;
    public static final int asgn_match_data=0x7f02001a;
    public static final int asgn_match_data_gray=0x7f02001b;
    public static final int asgn_match_line=0x7f02001c;
    public static final int asgn_match_line_gray=0x7f02001d;
    public static final int asgn_match_num=0x7f02001e;
    public static final int asgn_match_num_gray=0x7f02001f;
    public static final int asgn_match_obd=0x7f020020;
    public static final int asgn_match_obd_gray=0x7f020021;
    public static final int asgn_match_voice=0x7f020022;
    public static final int asgn_match_voice_gray=0x7f020023;
    public static final int asgn_obd=0x7f020024;
    public static final int asgn_onu=0x7f020025;
    public static final int asgn_order=0x7f020026;
    public static final int asgn_rece=0x7f020027;
    public static final int asgn_tel=0x7f020028;
    public static final int asgn_voc=0x7f020029;
    public static final int asgn_xdsl=0x7f02002a;
    public static final int back_home=0x7f02002b;
    public static final int background=0x7f02002c;
    public static final int baidu_hot=0x7f02002d;
    public static final int bar_code=0x7f02002e;
    public static final int bg=0x7f02002f;
    /**
     * Entry order follows character comparison, not the number inside the suffix. bg100 is 0x30,
     * bg130 is 0x31 and bg150 is 0x32, and bg40 only comes after them at 0x33 because '1' sorts
     * before '4'. Comparing these ids numerically therefore does not match comparing the numbers
     * written in their names.
     */
    public static final int bg100=0x7f020030;
    public static final int bg130=0x7f020031;
    public static final int bg150=0x7f020032;
    public static final int bg40=0x7f020033;
    public static final int bg50=0x7f020034;
    public static final int bg60=0x7f020035;
    public static final int bg70=0x7f020036;
    public static final int bg80=0x7f020037;
    public static final int black_bottom_gray_bg=0x7f020038;
    public static final int blank_50=0x7f020039;
    public static final int blank_bg=0x7f02003a;
    public static final int blue_floor=0x7f02003b;
    public static final int blue_rectangle=0x7f02003c;
    public static final int bluetooth_backcolor=0x7f02003d;
    public static final int bluetooth_itemcolor=0x7f02003e;
    public static final int border_all=0x7f02003f;
    public static final int border_black=0x7f020040;
    public static final int border_black_left_right_top=0x7f020041;
    public static final int border_gray=0x7f020042;
    public static final int border_gray_hastop=0x7f020043;
    public static final int border_gray_hastop_right=0x7f020044;
    public static final int border_gray_left_bottom_right=0x7f020045;
    public static final int border_gray_right_bottom=0x7f020046;
    public static final int border_gray_top_right_bottom=0x7f020047;
    public static final int bottom_bg=0x7f020048;
    public static final int bottom_menu_gridview_bg=0x7f020049;
    public static final int bottom_menu_slidingdrawer_bg=0x7f02004a;
    public static final int bottom_with_frame=0x7f02004b;
    public static final int broadband=0x7f02004c;
    public static final int btn_blue_bg=0x7f02004d;
    public static final int btn_gray_bg=0x7f02004e;
    public static final int btn_no_selected=0x7f02004f;
    public static final int btn_selected=0x7f020050;
    public static final int btn_trans_bg=0x7f020051;
    public static final int btn_transparent=0x7f020052;
    public static final int btn_white_nor=0x7f020053;
    public static final int btn_white_press=0x7f020054;
    public static final int calendar_icon=0x7f020055;
    public static final int cam=0x7f020056;
    public static final int categ_off=0x7f020057;
    public static final int categ_on=0x7f020058;
    public static final int chart_popup_backgroup=0x7f020059;
    public static final int checkbox_checked=0x7f02005a;
    public static final int checkbox_normal=0x7f02005b;
    /**
     * All drawable kinds share the type byte 0x02, so nothing in an id tells what kind of drawable
     * its entry holds. The checkbox_ names differ only in their low 16 bits, 0x5a through 0x5d,
     * whatever each entry contains.
     */
    public static final int checkbox_selector=0x7f02005c;
    public static final int checkbox_unclickable=0x7f02005d;
    public static final int choose_checkbox=0x7f02005e;
    public static final int circular=0x7f02005f;
    public static final int cmcc_logo=0x7f020060;
    public static final int collapse_in=0x7f020061;
    public static final int collapse_out=0x7f020062;
    public static final int comm_print_up=0x7f020063;
    public static final int comm_save_down=0x7f020064;
    public static final int comm_save_up=0x7f020065;
    public static final int common_btn_background=0x7f020066;
    public static final int common_checkbox=0x7f020067;
    public static final int common_edit=0x7f020068;
    public static final int common_edit_label_text=0x7f020069;
    public static final int common_label_text=0x7f02006a;
    public static final int common_spinner_select=0x7f02006b;
    public static final int coners=0x7f02006c;
    public static final int core_status=0x7f02006d;
    public static final int corners_bg=0x7f02006e;
    public static final int cucc_logo=0x7f02006f;
    public static final int custom_dialog_list_item_text_color=0x7f020070;
    public static final int custom_progress_draw=0x7f020071;
    public static final int default_btn_bg=0x7f020072;
    public static final int default_female_staff=0x7f020073;
    public static final int default_male_staff=0x7f020074;
    public static final int delete=0x7f020075;
    public static final int detail_back_order=0x7f020076;
    /**
     * A plain name and the same name with _pressed usually land on adjacent ids. For example,
     * detail_call is 0x79 and detail_call_pressed is 0x7a, because appending a suffix keeps a name
     * sorting right after its base when no other name shares that base.
     */
    public static final int detail_back_order_pressed=0x7f020077;
    public static final int detail_bg=0x7f020078;
    public static final int detail_call=0x7f020079;
    public static final int detail_call_pressed=0x7f02007a;
    public static final int detail_change_order=0x7f02007b;
    public static final int detail_change_order_pressed=0x7f02007c;
    public static final int detail_fail_back_order=0x7f02007d;
    public static final int detail_fail_back_order_pressed=0x7f02007e;
    public static final int detail_image_btn_toorbar=0x7f02007f;
    public static final int detail_image_btn_toorbar_down=0x7f020080;
    public static final int detail_image_btn_toorbar_up=0x7f020081;
    public static final int detail_res_allocation=0x7f020082;
    public static final int detail_res_allocation_pressed=0x7f020083;
    /**
     * Here the pair's order flips. detail_res_reassortmen_pressed takes 0x84 and
     * detail_res_reassortment takes 0x85, because the underscore (0x5f) sorts before the letter t
     * (0x74) at the point where the two names first differ. Code that finds a pressed variant by
     * adding 1 to a base id would reach a different entry here, so referencing each variant by its
     * own field keeps the pairing exact.
     */
    public static final int detail_res_reassortmen_pressed=0x7f020084;
    public static final int detail_res_reassortment=0x7f020085;
    public static final int detail_res_supplement=0x7f020086;
    public static final int detail_res_supplement_pressed=0x7f020087;
    public static final int detail_title_cell=0x7f020088;
    public static final int detail_two_dimension=0x7f020089;
    public static final int detail_two_dimension_pressed=0x7f02008a;
    public static final int detial_pop_title_cusor=0x7f02008b;
    public static final int device_panel_a_bg=0x7f02008c;
    /**
     * The device_port_ colour entries span 0x8d to 0x96 in name order, so the text after the
     * prefix alone decides where each lands. The two _cd_tj forms do not sit together; each sits
     * beside the colour its name starts with. For example, device_port_pink_cd_tj at 0x93 sits
     * between device_port_lv_cd and device_port_red.
     */
    public static final int device_port_black=0x7f02008d;
    public static final int device_port_blue=0x7f02008e;
    public static final int device_port_example=0x7f02008f;
    public static final int device_port_gray=0x7f020090;
    public static final int device_port_lv=0x7f020091;
    public static final int device_port_lv_cd=0x7f020092;
    public static final int device_port_pink_cd_tj=0x7f020093;
    public static final int device_port_red=0x7f020094;
    public static final int device_port_yellow=0x7f020095;
    public static final int device_port_yellow_cd_tj=0x7f020096;
    public static final int dialog_activity_title_bg=0x7f020097;
    public static final int dialog_bg=0x7f020098;
    public static final int dialog_corner_translucent_bg=0x7f020099;
    public static final int dialog_left=0x7f02009a;
    public static final int down_arrow=0x7f02009b;
    public static final int edge=0x7f02009c;
    public static final int edit_gray_board_bg=0x7f02009d;
    public static final int edit_label_text_bg=0x7f02009e;
    public static final int edit_label_text_right_img=0x7f02009f;
    public static final int edit_view_style=0x7f0200a0;
    public static final int edit_with_image_bg=0x7f0200a1;
    public static final int edittext1=0x7f0200a2;
    public static final int edittext_bg=0x7f0200a3;
    public static final int edittext_bg_press=0x7f0200a4;
    public static final int edittext_bg_unpress=0x7f0200a5;
    public static final int error_404=0x7f0200a6;
    public static final int exit_mos_btn=0x7f0200a7;
    public static final int exit_mos_btn_normal=0x7f0200a8;
    public static final int exit_mos_btn_pressed=0x7f0200a9;
    /**
     * expand_title_60 at 0xaa precedes expand_title_bg at 0xab because digits (0x30 to 0x39) sort
     * before lowercase letters. The same rule places title_bg100 ahead of title_bg80 further down,
     * since '1' comes before '8'.
     */
    public static final int expand_title_60=0x7f0200aa;
    public static final int expand_title_bg=0x7f0200ab;
    public static final int feed_back_btn=0x7f0200ac;
    public static final int feed_back_contact=0x7f0200ad;
    public static final int feed_back_content=0x7f0200ae;
    public static final int fetch_title_right_btn=0x7f0200af;
    public static final int filter_icon=0x7f0200b0;
    public static final int filter_view_group_bg=0x7f0200b1;
    public static final int foot_item_bg=0x7f0200b2;
    public static final int footer_bar_bg=0x7f0200b3;
    public static final int footerbar_bg=0x7f0200b4;
    public static final int form=0x7f0200b5;
    public static final int founder_logo=0x7f0200b6;
    public static final int func_nav_setting=0x7f0200b7;
    public static final int func_nav_setting_normal=0x7f0200b8;
    public static final int func_nav_setting_pressed=0x7f0200b9;
    public static final int func_nav_switch_bar_gray=0x7f0200ba;
    public static final int func_nav_switch_bar_red=0x7f0200bb;
    public static final int func_nav_tips_bg=0x7f0200bc;
    public static final int gallery=0x7f0200bd;
    public static final int gd=0x7f0200be;
    public static final int gis_filter_bottom=0x7f0200bf;
    public static final int gis_zoom_in=0x7f0200c0;
    public static final int gis_zoom_out=0x7f0200c1;
    public static final int gray_bottom_board_bg=0x7f0200c2;
    public static final int gray_bottom_orange_bg=0x7f0200c3;
    public static final int gray_corner_border=0x7f0200c4;
    public static final int gray_radius_rect=0x7f0200c5;
    public static final int gray_top_line=0x7f0200c6;
    public static final int gridview_work_order_receive_toolbar=0x7f0200c7;
    public static final int guide_background=0x7f0200c8;
    public static final int guide_btn_normal=0x7f0200c9;
    public static final int guide_btn_pressed=0x7f0200ca;
    public static final int guide_experience_btn=0x7f0200cb;
    /**
     * The numbered guide_page_ entries and guide_page_btn1 take consecutive ids from 0xcc to 0xd0.
     * The digit-suffixed names come first because a digit after guide_page_ sorts before the
     * letter b.
     */
    public static final int guide_page_1=0x7f0200cc;
    public static final int guide_page_2=0x7f0200cd;
    public static final int guide_page_3=0x7f0200ce;
    public static final int guide_page_5=0x7f0200cf;
    public static final int guide_page_btn1=0x7f0200d0;
    public static final int guide_page_btn_hide=0x7f0200d1;
    public static final int gwbn_logo=0x7f0200d2;
    public static final int head_image=0x7f0200d3;
    public static final int head_test=0x7f0200d4;
    public static final int home=0x7f0200d5;
    /**
     * In each bg, normal and pressed trio, such as this one at 0xd6, 0xd7 and 0xd8, the _bg name
     * comes first because b sorts before n and p. The variants therefore follow the background id
     * rather than precede it.
     */
    public static final int home_bottom_btn_bg=0x7f0200d6;
    public static final int home_bottom_btn_normal=0x7f0200d7;
    public static final int home_bottom_btn_pressed=0x7f0200d8;
    public static final int home_orange=0x7f0200d9;
    public static final int horizontal_line=0x7f0200da;
    public static final int ic_action_search=0x7f0200db;
    public static final int ic_empty=0x7f0200dc;
    public static final int ic_error=0x7f0200dd;
    public static final int ic_launcher=0x7f0200de;
    public static final int ic_notification=0x7f0200df;
    public static final int ic_pulltorefresh_arrow=0x7f0200e0;
    public static final int ic_stub=0x7f0200e1;
    public static final int icon_failed=0x7f0200e2;
    public static final int icon_marka=0x7f0200e3;
    public static final int icon_pull_loading=0x7f0200e4;
    public static final int icon_scan=0x7f0200e5;
    public static final int icon_search=0x7f0200e6;
    public static final int icon_search_new=0x7f0200e7;
    public static final int icon_succeed=0x7f0200e8;
    public static final int icon_test=0x7f0200e9;
    public static final int image_report=0x7f0200ea;
    public static final int info_outline=0x7f0200eb;
    public static final int installed_wo_list_a_img=0x7f0200ec;
    public static final int iptv=0x7f0200ed;
    public static final int iptv_16=0x7f0200ee;
    public static final int iptv_verify=0x7f0200ef;
    public static final int knot=0x7f0200f0;
    public static final int label_bg=0x7f0200f1;
    public static final int label_page_img_down=0x7f0200f2;
    public static final int label_page_img_up=0x7f0200f3;
    public static final int label_text_bg=0x7f0200f4;
    public static final int lable_page_img_bg=0x7f0200f5;
    public static final int lable_page_img_down=0x7f0200f6;
    public static final int layout_border=0x7f0200f7;
    public static final int level_lover=0x7f0200f8;
    public static final int level_nolover=0x7f0200f9;
    public static final int line_arrange=0x7f0200fa;
    public static final int list_item_background=0x7f0200fb;
    public static final int loading=0x7f0200fc;
    public static final int loading_progress=0x7f0200fd;
    public static final int location_search_bg=0x7f0200fe;
    /**
     * login_btn is entry 255 (0xff) and login_btn_bg is entry 256 (0x100). Crossing the byte
     * boundary needs no special handling, because the entry part of the id is 16 bits wide, and
     * 0x7f0200ff + 1 is simply 0x7f020100.
     */
    public static final int login_btn=0x7f0200ff;
    public static final int login_btn_bg=0x7f020100;
    public static final int login_btn_normal=0x7f020101;
    public static final int login_btn_pressed=0x7f020102;
    public static final int login_img=0x7f020103;
    public static final int login_user_name_img=0x7f020104;
    public static final int login_user_password_img=0x7f020105;
    public static final int login_user_text_bg=0x7f020106;
    public static final int lv_border_gray=0x7f020107;
    public static final int lv_border_gray_hasright=0x7f020108;
    public static final int lv_border_hasright=0x7f020109;
    public static final int man=0x7f02010a;
    public static final int manual_confirm=0x7f02010b;
    public static final int map_arrow_bg=0x7f02010c;
    public static final int map_info_arr_down=0x7f02010d;
    public static final int map_info_arr_up=0x7f02010e;
    public static final int map_info_layout_img=0x7f02010f;
    public static final int map_point=0x7f020110;
    public static final int map_point_small=0x7f020111;
    public static final int map_title_conten_img=0x7f020112;
    public static final int map_title_right_img=0x7f020113;
    public static final int map_title_search=0x7f020114;
    public static final int map_type_btn=0x7f020115;
    public static final int map_type_close=0x7f020116;
    public static final int menu_btn=0x7f020117;
    public static final int menu_img=0x7f020118;
    public static final int mos_check_text=0x7f020119;
    public static final int mos_guide_1=0x7f02011a;
    public static final int mos_guide_2=0x7f02011b;
    public static final int mos_guide_3=0x7f02011c;
    public static final int mos_guide_4=0x7f02011d;
    public static final int msg_title=0x7f02011e;
    public static final int my=0x7f02011f;
    public static final int my_position=0x7f020120;
    public static final int navi=0x7f020121;
    public static final int navi_map_gps_locked=0x7f020122;
    public static final int navi_map_gps_unlocked=0x7f020123;
    public static final int near=0x7f020124;
    public static final int near_search=0x7f020125;
    public static final int new_mos_back=0x7f020126;
    public static final int new_mos_delete=0x7f020127;
    public static final int new_mos_detail=0x7f020128;
    public static final int new_mos_dialog_img=0x7f020129;
    public static final int new_mos_home_title_left=0x7f02012a;
    public static final int new_port_example=0x7f02012b;
    public static final int new_port_example_three=0x7f02012c;
    public static final int next_addr=0x7f02012d;
    public static final int non_color=0x7f02012e;
    public static final int normal=0x7f02012f;
    public static final int offline_login_bg=0x7f020130;
    public static final int offline_upload=0x7f020131;
    public static final int online_login_bg=0x7f020132;
    public static final int online_modify_list_item=0x7f020133;
    public static final int optical_power=0x7f020134;
    public static final int orange_edittext=0x7f020135;
    public static final int orange_radius_rect=0x7f020136;
    public static final int orange_rectangle=0x7f020137;
    public static final int order_choose=0x7f020138;
    public static final int org_floor=0x7f020139;
    public static final int org_house=0x7f02013a;
    public static final int panel_detail_list_item_left_tv_bg=0x7f02013b;
    public static final int panel_detail_list_item_tv_bg=0x7f02013c;
    public static final int panle_not_use=0x7f02013d;
    public static final int panle_use=0x7f02013e;
    public static final int person_login=0x7f02013f;
    public static final int person_mail=0x7f020140;
    public static final int person_money=0x7f020141;
    public static final int person_mun=0x7f020142;
    public static final int person_name=0x7f020143;
    public static final int person_number=0x7f020144;
    public static final int person_part=0x7f020145;
    public static final int person_total=0x7f020146;
    public static final int personal_bottom_btn_bg=0x7f020147;
    public static final int personal_bottom_normal=0x7f020148;
    public static final int personal_bottom_pressed=0x7f020149;
    public static final int pinehole_circle=0x7f02014a;
    public static final int pinehole_square=0x7f02014b;
    public static final int plus=0x7f02014c;
    public static final int plus50=0x7f02014d;
    public static final int point=0x7f02014e;
    /**
     * point_10 (0x150) sits between point_1 (0x14f) and point_2 (0x151). The strings compare
     * character by character, and "point_10" extends "point_1" before any "point_2" is reached. A
     * lookup that computes point_n as point_1 + (n - 1) gets 0x150 for n = 2, which is point_10's
     * id. An explicit array of the fields gives the intended sequence.
     */
    public static final int point_1=0x7f02014f;
    public static final int point_10=0x7f020150;
    public static final int point_2=0x7f020151;
    public static final int point_3=0x7f020152;
    public static final int point_4=0x7f020153;
    public static final int point_5=0x7f020154;
    public static final int point_6=0x7f020155;
    public static final int point_7=0x7f020156;
    public static final int point_8=0x7f020157;
    public static final int point_9=0x7f020158;
    /**
     * point_blue, point_red and point_red_c follow every numbered point_ entry because letters
     * sort after digits. The bare point (0x14e) comes before all of them because a name sorts
     * before any longer name that starts with it.
     */
    public static final int point_blue=0x7f020159;
    public static final int point_red=0x7f02015a;
    public static final int point_red_c=0x7f02015b;
    public static final int port=0x7f02015c;
    public static final int port_or_ctr_sts=0x7f02015d;
    public static final int print=0x7f02015e;
    public static final int process=0x7f02015f;
    public static final int process_lift1=0x7f020160;
    public static final int pull_icon_big=0x7f020161;
    public static final int pullup_icon_big=0x7f020162;
    public static final int qr_code_gray=0x7f020163;
    public static final int radio_checked=0x7f020164;
    public static final int radio_normal=0x7f020165;
    public static final int radio_select=0x7f020166;
    public static final int receipt=0x7f020167;
    public static final int rectangle_white_bg=0x7f020168;
    public static final int red_floor=0x7f020169;
    public static final int red_oval=0x7f02016a;
    public static final int red_tri=0x7f02016b;
    public static final int repeal=0x7f02016c;
    public static final int replace_terminal=0x7f02016d;
    public static final int report_type_bg=0x7f02016e;
    /**
     * res_asgn_ names and asgn_ names are separate fields with separate ids; for example,
     * asgn_board is 0x16 and res_asgn_board is 0x170. Swapping one for the other in code changes
     * which table entry is loaded, even though the names run parallel.
     */
    public static final int res_asgn_asgn=0x7f02016f;
    public static final int res_asgn_board=0x7f020170;
    public static final int res_asgn_calc=0x7f020171;
    public static final int res_asgn_cimg=0x7f020172;
    public static final int res_asgn_conf=0x7f020173;
    public static final int res_asgn_dz=0x7f020174;
    public static final int res_asgn_gimg=0x7f020175;
    public static final int res_asgn_integrated_port=0x7f020176;
    public static final int res_asgn_kimg=0x7f020177;
    public static final int res_asgn_kz=0x7f020178;
    public static final int res_asgn_order=0x7f020179;
    public static final int res_asgn_sz=0x7f02017a;
    public static final int res_asgn_tel=0x7f02017b;
    public static final int res_asgn_ter=0x7f02017c;
    public static final int res_asgn_timg=0x7f02017d;
    public static final int res_asgn_ximg=0x7f02017e;
    public static final int res_asgn_yimg=0x7f02017f;
    public static final int res_asgn_zhimg=0x7f020180;
    public static final int res_asgn_zhuanimg=0x7f020181;
    public static final int res_asgn_zimg=0x7f020182;
    public static final int res_asgn_zz=0x7f020183;
    public static final int res_maintain=0x7f020184;
    public static final int reservation_time_img=0x7f020185;
    public static final int resource_backfill_itm=0x7f020186;
    public static final int resource_inspection_sublist_item_img=0x7f020187;
    public static final int right_map=0x7f020188;
    public static final int right_or=0x7f020189;
    /**
     * rms itself is 0x18a. rms_0_scan, rms_1_asgn and rms_2_query follow at 0x18b to 0x18d, ahead
     * of rms_optical_change, because the digit after the underscore sorts before any letter. The
     * digits therefore fix these three at the front of the rms_ group.
     */
    public static final int rms=0x7f02018a;
    public static final int rms_0_scan=0x7f02018b;
    public static final int rms_1_asgn=0x7f02018c;
    public static final int rms_2_query=0x7f02018d;
    public static final int rms_optical_change=0x7f02018e;
    public static final int rms_project_test=0x7f02018f;
    /**
     * The rms_res_ entries fill one unbroken run from 0x190 to 0x1bd: 0x1bd - 0x190 + 1 = 46 ids
     * for the 46 fields declared with that prefix. The run stays unbroken because no other name
     * here sorts inside it. rms_terminal follows because t comes after r.
     */
    public static final int rms_res_accept=0x7f020190;
    public static final int rms_res_add_campaign=0x7f020191;
    public static final int rms_res_add_resource=0x7f020192;
    public static final int rms_res_addr=0x7f020193;
    public static final int rms_res_addr6_management=0x7f020194;
    public static final int rms_res_addr_cover=0x7f020195;
    public static final int rms_res_advert=0x7f020196;
    public static final int rms_res_analysis=0x7f020197;
    public static final int rms_res_arcgis=0x7f020198;
    public static final int rms_res_asgn=0x7f020199;
    public static final int rms_res_ass_int_coll=0x7f02019a;
    public static final int rms_res_business_hall=0x7f02019b;
    public static final int rms_res_check=0x7f02019c;
    public static final int rms_res_com_coll=0x7f02019d;
    public static final int rms_res_community=0x7f02019e;
    public static final int rms_res_community_operation=0x7f02019f;
    public static final int rms_res_cover=0x7f0201a0;
    public static final int rms_res_fie_manage=0x7f0201a1;
    public static final int rms_res_free_order=0x7f0201a2;
    public static final int rms_res_fryshop=0x7f0201a3;
    public static final int rms_res_inspect=0x7f0201a4;
    public static final int rms_res_interactive_grid=0x7f0201a5;
    public static final int rms_res_line_arrange=0x7f0201a6;
    public static final int rms_res_location_check=0x7f0201a7;
    public static final int rms_res_locationcollect=0x7f0201a8;
    public static final int rms_res_logic_conn=0x7f0201a9;
    public static final int rms_res_m_gr=0x7f0201aa;
    public static final int rms_res_maintain=0x7f0201ab;
    public static final int rms_res_manage=0x7f0201ac;
    public static final int rms_res_marketing=0x7f0201ad;
    public static final int rms_res_mgr=0x7f0201ae;
    public static final int rms_res_near=0x7f0201af;
    public static final int rms_res_patrol_manage=0x7f0201b0;
    public static final int rms_res_process_query=0x7f0201b1;
    public static final int rms_res_project=0x7f0201b2;
    public static final int rms_res_query=0x7f0201b3;
    public static final int rms_res_query_4gd=0x7f0201b4;
    public static final int rms_res_remove_identificatioin=0x7f0201b5;
    public static final int rms_res_report=0x7f0201b6;
    public static final int rms_res_route=0x7f0201b7;
    public static final int rms_res_terminal_in=0x7f0201b8;
    public static final int rms_res_terminal_out=0x7f0201b9;
    public static final int rms_res_terminal_receive=0x7f0201ba;
    public static final int rms_res_update_order=0x7f0201bb;
    public static final int rms_res_user_markinfo=0x7f0201bc;
    public static final int rms_res_wo=0x7f0201bd;
    public static final int rms_terminal=0x7f0201be;
    /**
     * rmsm_down at 0x1bf comes after every rms_ name because, at the fourth character, '_' (0x5f)
     * sorts before 'm' (0x6d).
     */
    public static final int rmsm_down=0x7f0201bf;
    public static final int search=0x7f0201c0;
    public static final int search_edit=0x7f0201c1;
    public static final int search_label_indicator_check=0x7f0201c2;
    public static final int search_view_bg=0x7f0201c3;
    public static final int select_from_photo_album_title_bg=0x7f0201c4;
    public static final int select_item_detail=0x7f0201c5;
    public static final int selected=0x7f0201c6;
    public static final int selector=0x7f0201c7;
    public static final int setting=0x7f0201c8;
    public static final int setting_bg_down=0x7f0201c9;
    public static final int setting_bg_down_normal=0x7f0201ca;
    public static final int setting_bg_down_press=0x7f0201cb;
    public static final int setting_bg_mid=0x7f0201cc;
    public static final int setting_bg_mid_nomal=0x7f0201cd;
    public static final int setting_bg_mid_pressed=0x7f0201ce;
    /**
     * setting_bg_up is 0x1cf, but setting_bg_up_normal is 0x1d3, four higher. The three
     * setting_bg_up_line names sort between them because 'l' comes before 'n', so the gap between
     * a base and its variant depends on which other names share the prefix.
     */
    public static final int setting_bg_up=0x7f0201cf;
    public static final int setting_bg_up_line=0x7f0201d0;
    public static final int setting_bg_up_line_normal=0x7f0201d1;
    public static final int setting_bg_up_line_pressed=0x7f0201d2;
    public static final int setting_bg_up_normal=0x7f0201d3;
    public static final int setting_bg_up_press=0x7f0201d4;
    public static final int setting_bottom_btn_bg=0x7f0201d5;
    public static final int setting_bottom_btn_normal=0x7f0201d6;
    public static final int setting_bottom_btn_pressed=0x7f0201d7;
    public static final int setting_off=0x7f0201d8;
    public static final int setting_on=0x7f0201d9;
    public static final int show_head_toast_bg=0x7f0201da;
    public static final int singleline_item_bg=0x7f0201db;
    public static final int slidebg=0x7f0201dc;
    public static final int sliding_menu_border=0x7f0201dd;
    public static final int sms_login_bg=0x7f0201de;
    public static final int so_sign=0x7f0201df;
    public static final int surface=0x7f0201e0;
    public static final int switch_checkbox_selector=0x7f0201e1;
    public static final int sym_keyboard_delete=0x7f0201e2;
    public static final int tab_left_more=0x7f0201e3;
    public static final int tab_press=0x7f0201e4;
    public static final int tab_right_more=0x7f0201e5;
    /**
     * The four normal colours take 0x1e6 to 0x1e9 and the four selected colours take 0x1ea to
     * 0x1ed. The same colour therefore differs by 4 between the two states; for blue, 0x1ea -
     * 0x1e6 = 4. That gap equals the number of colours on the normal side and would change if a
     * colour were added to either side.
     */
    public static final int tabview_normal_blue=0x7f0201e6;
    public static final int tabview_normal_orange=0x7f0201e7;
    public static final int tabview_normal_red=0x7f0201e8;
    public static final int tabview_normal_yellow=0x7f0201e9;
    public static final int tabview_selected_blue=0x7f0201ea;
    public static final int tabview_selected_orange=0x7f0201eb;
    public static final int tabview_selected_red=0x7f0201ec;
    public static final int tabview_selected_yellow=0x7f0201ed;
    public static final int take_photo_cancle_bg=0x7f0201ee;
    public static final int take_photo_title_bg=0x7f0201ef;
    public static final int tel_16=0x7f0201f0;
    public static final int telecom_logo=0x7f0201f1;
    public static final int terminal_confirm=0x7f0201f2;
    public static final int text_view_background=0x7f0201f3;
    public static final int tietong_logo=0x7f0201f4;
    public static final int title_bar_bg=0x7f0201f5;
    public static final int title_bg100=0x7f0201f6;
    public static final int title_bg80=0x7f0201f7;
    public static final int title_edit_bg=0x7f0201f8;
    public static final int title_left_btn_back=0x7f0201f9;
    public static final int title_right_img=0x7f0201fa;
    public static final int title_right_img_edit=0x7f0201fb;
    public static final int title_save_btn=0x7f0201fc;
    public static final int title_save_btn_black=0x7f0201fd;
    public static final int title_save_btn_ora=0x7f0201fe;
    public static final int title_search_btn_bg=0x7f0201ff;
    public static final int titlebar_bg=0x7f020200;
    public static final int titlebar_bg1=0x7f020201;
    public static final int titlebar_img_btn_back=0x7f020202;
    public static final int titlebar_img_btn_back_normal=0x7f020203;
    public static final int titlebar_img_btn_back_pressed=0x7f020204;
    public static final int titlebar_img_btn_down_arrow=0x7f020205;
    public static final int titlebar_img_btn_reload=0x7f020206;
    public static final int titlebar_img_btn_reload_normal=0x7f020207;
    public static final int titlebar_img_btn_reload_pressed=0x7f020208;
    public static final int titlebar_text_bg=0x7f020209;
    public static final int titlebar_title_bg=0x7f02020a;
    public static final int titlebar_title_pressed=0x7f02020b;
    public static final int tool_layout_bg=0x7f02020c;
    public static final int tra=0x7f02020d;
    public static final int tri_d=0x7f02020e;
    public static final int tri_r=0x7f02020f;
    public static final int type_list_item_selector=0x7f020210;
    public static final int type_list_item_tv_selector=0x7f020211;
    public static final int upload_img_title_bg=0x7f020212;
    public static final int user=0x7f020213;
    public static final int user_photo=0x7f020214;
    public static final int view_pager_fragment_bg=0x7f020215;
    public static final int view_search_off=0x7f020216;
    public static final int view_search_on=0x7f020217;
    /**
     * Number words sort alphabetically, not by value. Eight is 0x218, five 0x219, four 0x21a, nine
     * 0x21b, one 0x21c, seven 0x21d, six 0x21e and two 0x21f. Page one maps to 0x21c and page two
     * to 0x21f, so turning a page index into one of these ids needs an explicit table rather than
     * a base plus an offset.
     */
    public static final int viewpager_fragment_eight_bg=0x7f020218;
    public static final int viewpager_fragment_five_bg=0x7f020219;
    public static final int viewpager_fragment_four_bg=0x7f02021a;
    public static final int viewpager_fragment_nine_bg=0x7f02021b;
    public static final int viewpager_fragment_one_bg=0x7f02021c;
    public static final int viewpager_fragment_seven_bg=0x7f02021d;
    public static final int viewpager_fragment_six_bg=0x7f02021e;
    public static final int viewpager_fragment_two_bg=0x7f02021f;
    public static final int viewpager_title_bg=0x7f020220;
    /**
     * The viewpager_title_ names follow the same word order as the fragment backgrounds, and each
     * word has its own small group of bg, normal and select names. The spacing between groups is
     * therefore the size of each group, not a fixed stride. For example, the eight group starts at
     * 0x221 and the five group at 0x224.
     */
    public static final int viewpager_title_eight_bg=0x7f020221;
    public static final int viewpager_title_eight_normal_bg=0x7f020222;
    public static final int viewpager_title_eight_select_bg=0x7f020223;
    public static final int viewpager_title_five_bg=0x7f020224;
    public static final int viewpager_title_five_normal_bg=0x7f020225;
    public static final int viewpager_title_five_select_bg=0x7f020226;
    public static final int viewpager_title_four_bg=0x7f020227;
    public static final int viewpager_title_four_normal_bg=0x7f020228;
    public static final int viewpager_title_four_select_bg=0x7f020229;
    public static final int viewpager_title_nine_bg=0x7f02022a;
    public static final int viewpager_title_nine_normal_bg=0x7f02022b;
    public static final int viewpager_title_nine_select_bg=0x7f02022c;
    public static final int viewpager_title_one_bg=0x7f02022d;
    public static final int viewpager_title_one_normal_bg=0x7f02022e;
    public static final int viewpager_title_one_select_bg=0x7f02022f;
    public static final int viewpager_title_seven_bg=0x7f020230;
    public static final int viewpager_title_seven_normal_bg=0x7f020231;
    public static final int viewpager_title_seven_select_bg=0x7f020232;
    public static final int viewpager_title_six_bg=0x7f020233;
    public static final int viewpager_title_six_normal_bg=0x7f020234;
    public static final int viewpager_title_six_select_bg=0x7f020235;
    public static final int viewpager_title_three_bg=0x7f020236;
    public static final int viewpager_title_three_normal_bg=0x7f020237;
    public static final int viewpager_title_two_bg=0x7f020238;
    public static final int viewpager_title_two_normal_bg=0x7f020239;
    public static final int viewpager_title_two_select_bg=0x7f02023a;
    public static final int village_count=0x7f02023b;
    public static final int voc=0x7f02023c;
    /**
     * The vpi__tab_ names with a doubled underscore sort before the vpi_tab_text_bg names, because
     * the second '_' (0x5f) sorts before 't' (0x74). For that reason vpi__tab_indicator at 0x23d
     * precedes vpi_tab_text_bg at 0x244.
     */
    public static final int vpi__tab_indicator=0x7f02023d;
    public static final int vpi__tab_selected_focused_holo=0x7f02023e;
    public static final int vpi__tab_selected_holo=0x7f02023f;
    public static final int vpi__tab_selected_pressed_holo=0x7f020240;
    public static final int vpi__tab_unselected_focused_holo=0x7f020241;
    public static final int vpi__tab_unselected_holo=0x7f020242;
    public static final int vpi__tab_unselected_pressed_holo=0x7f020243;
    /**
     * The plain vpi_tab_text_bg takes 0x244, and its colour-suffixed forms follow at 0x245 to
     * 0x248 in the order blue, orange, red, yellow. The plain name comes first because it is a
     * prefix of the others.
     */
    public static final int vpi_tab_text_bg=0x7f020244;
    public static final int vpi_tab_text_bg_blue=0x7f020245;
    public static final int vpi_tab_text_bg_orange=0x7f020246;
    public static final int vpi_tab_text_bg_red=0x7f020247;
    public static final int vpi_tab_text_bg_yellow=0x7f020248;
    public static final int weather_test=0x7f020249;
    public static final int welcome=0x7f02024a;
    public static final int welcome_no=0x7f02024b;
    public static final int welcome_rms=0x7f02024c;
    public static final int welcome_rms_sx=0x7f02024d;
    public static final int white_radius_rect=0x7f02024e;
    public static final int with_frame_bg=0x7f02024f;
    public static final int wo=0x7f020250;
    public static final int wo_detail_new=0x7f020251;
    public static final int wo_detail_old=0x7f020252;
    public static final int wo_zimg=0x7f020253;
    public static final int wodetail_left_more=0x7f020254;
    public static final int wodetail_right_more=0x7f020255;
    public static final int women=0x7f020256;
    public static final int women_love=0x7f020257;
    public static final int women_love1=0x7f020258;
    /**
     * Subtracting 0x7f020000 from wooo's value leaves 0x259, which is 2 * 256 + 5 * 16 + 9 = 601,
     * its entry index within the drawable type.
     */
    public static final int wooo=0x7f020259;
    /**
     * Holds the largest value here, 0x7f02025a, entry index 602. With index 0 held by the last
     * field, the indexes span 0 through 602 across the 603 declared fields, far below the 0xffff
     * ceiling of the 16-bit entry part.
     */
    public static final int xdsl_16=0x7f02025a;
    /**
     * Declared after every other field yet holds the lowest value, entry index 0, which matches
     * its place first in character order. Where a static final field is declared has no effect on
     * its value or on the other constants, so its position changes nothing for code that reads any
     * field of this class.
     */
    public static final int a=0x7f020000;
}
