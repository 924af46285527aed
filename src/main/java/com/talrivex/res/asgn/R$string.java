/*
 * Gives each string name a fixed int value that other code can refer to by name. As in the sibling
 * constant classes, each member is a public static final int set from a literal, so referencing
 * classes copy the number in at compile time and see a change only after they are recompiled. The
 * 169 values rise strictly in listed order from 2131689472 to 2131689741, with gaps. None of them
 * falls in the ranges used by R$layout, R$menu or R$raw.
 */
package com.talrivex.res.asgn;

/**
 * Being final and holding only static fields, the class cannot be extended, and an instance would
 * hold nothing. Every field is int, so the type system cannot stop a string constant from being
 * passed where a layout or menu value is expected; only the value ranges tell them apart.
 */
public final class R$string {
    /**
     * The span from this value to work_type_voice is 2131689741 − 2131689472 = 269, giving 270
     * possible values of which 169 are named. Neighbouring names are therefore often not
     * neighbouring numbers.
     */
    public static final int about_me = 2131689472;
    public static final int action_search = 2131689473;
    public static final int action_settings = 2131689474;
    public static final int addr_def_level = 2131689477;
    public static final int addr_marketing_grid_level = 2131689478;
    public static final int addr_operation_grid_level = 2131689479;
    public static final int all_task_list_item_img_desc = 2131689485;
    public static final int app_name = 2131689486;
    public static final int auto_login = 2131689487;
    public static final int back = 2131689489;
    public static final int back_home = 2131689490;
    public static final int call_time = 2131689505;
    /**
     * cancel (2131689506) and cancle (2131689507) are two separate constants one apart. Swapping
     * one name for the other compiles and selects the other value.
     */
    public static final int cancel = 2131689506;
    public static final int cancle = 2131689507;
    public static final int change_user = 2131689508;
    public static final int check_version = 2131689509;
    public static final int colon = 2131689510;
    public static final int confirm_login = 2131689511;
    public static final int contact = 2131689513;
    public static final int cover_addr = 2131689514;
    public static final int def_device_type = 2131689524;
    public static final int def_page_info = 2131689525;
    public static final int descreption = 2131689526;
    public static final int device_select = 2131689532;
    public static final int device_sort = 2131689533;
    public static final int device_support = 2131689534;
    public static final int edit_hint_value = 2131689538;
    public static final int exit = 2131689542;
    public static final int feedback = 2131689543;
    public static final int feedback_btn_label = 2131689544;
    public static final int feedback_contact_hint = 2131689545;
    public static final int feedback_contact_label = 2131689546;
    public static final int feedback_content = 2131689547;
    public static final int feedback_content_hint = 2131689548;
    public static final int feedback_content_label = 2131689549;
    public static final int feedback_detail = 2131689550;
    public static final int feedback_title = 2131689551;
    public static final int foot_bar_complete = 2131689552;
    public static final int foot_bar_loading = 2131689553;
    public static final int fry_shop = 2131689554;
    public static final int func_nav_title = 2131689555;
    /**
     * Java names are case-sensitive, so gpsStatus must be written with exactly this mixed case,
     * unlike the underscore style of the other fields.
     */
    public static final int gpsStatus = 2131689556;
    public static final int hello_blank_fragment = 2131689557;
    public static final int hello_world = 2131689558;
    public static final int home_bottom_text = 2131689559;
    public static final int idetify_sms = 2131689560;
    public static final int installed_fail_cause = 2131689562;
    public static final int installed_line_staff = 2131689563;
    public static final int installed_request_order = 2131689564;
    public static final int instructions = 2131689565;
    public static final int iptv_factory = 2131689566;
    public static final int iptv_info = 2131689567;
    public static final int iptv_mac = 2131689568;
    public static final int is_recommend_nearby_work = 2131689571;
    public static final int latitude = 2131689573;
    public static final int load_fail = 2131689575;
    public static final int load_succeed = 2131689576;
    public static final int loading = 2131689577;
    public static final int login = 2131689579;
    public static final int login_checkNum_hint = 2131689580;
    public static final int login_password_hint = 2131689581;
    public static final int login_phone_hint = 2131689582;
    public static final int login_user_hint = 2131689583;
    public static final int longitude = 2131689584;
    public static final int menu_settings = 2131689586;
    public static final int modify_password = 2131689587;
    public static final int mos_guide_desc = 2131689589;
    public static final int not_updated_yet = 2131689591;
    public static final int obd = 2131689592;
    public static final int obd_port = 2131689595;
    public static final int obtain_sms = 2131689596;
    public static final int offline_login = 2131689597;
    public static final int ok = 2131689598;
    public static final int olt_factory = 2131689601;
    public static final int olt_ip = 2131689602;
    public static final int olt_name = 2131689603;
    public static final int olt_port = 2131689604;
    public static final int online_login = 2131689605;
    public static final int ont = 2131689606;
    public static final int ont_eid = 2131689608;
    public static final int ont_factory = 2131689609;
    public static final int ont_mac = 2131689611;
    public static final int ont_port = 2131689613;
    public static final int ont_system = 2131689615;
    public static final int ont_templet = 2131689616;
    public static final int order_move = 2131689617;
    public static final int order_order = 2131689618;
    public static final int order_sort = 2131689619;
    /**
     * order_type_101 (2131689620) and order_type_101_name (2131689621) sit one apart. The same
     * holds for 201, 203, 204 and 301, so in this list each code entry's _name partner is its
     * value plus one. order_type_all (2131689630) and order_type_name (2131689631) follow directly
     * after the run.
     */
    public static final int order_type_101 = 2131689620;
    public static final int order_type_101_name = 2131689621;
    public static final int order_type_201 = 2131689622;
    public static final int order_type_201_name = 2131689623;
    public static final int order_type_203 = 2131689624;
    public static final int order_type_203_name = 2131689625;
    public static final int order_type_204 = 2131689626;
    public static final int order_type_204_name = 2131689627;
    public static final int order_type_301 = 2131689628;
    public static final int order_type_301_name = 2131689629;
    public static final int order_type_all = 2131689630;
    public static final int order_type_name = 2131689631;
    public static final int password_hint = 2131689632;
    public static final int password_label = 2131689633;
    public static final int personal_bottom_text = 2131689634;
    public static final int personal_login_name = 2131689635;
    public static final int personal_mail_box = 2131689636;
    public static final int personal_nick_name = 2131689637;
    public static final int personal_org_name = 2131689638;
    public static final int personal_staff_name = 2131689639;
    public static final int personal_telnbr = 2131689640;
    public static final int phone_call = 2131689641;
    public static final int phone_num = 2131689642;
    public static final int photo_album = 2131689643;
    /**
     * This pull_to_refresh is 2131689648, while R$layout.pull_to_refresh is 2130968977. The shared
     * name gives no shared value, so the class prefix decides which number a reference gets.
     */
    public static final int pull_to_refresh = 2131689648;
    public static final int pullup_to_load = 2131689654;
    public static final int receiver_push_message = 2131689656;
    public static final int redo = 2131689657;
    public static final int refresh_fail = 2131689658;
    public static final int refresh_succeed = 2131689659;
    public static final int refreshing = 2131689660;
    /**
     * Related names are not grouped by value. pull_to_refresh is 2131689648 and pullup_to_load is
     * 2131689654, but release_to_load and release_to_refresh sit at 2131689663 and 2131689664,
     * after refresh_fail, refresh_succeed and refreshing.
     */
    public static final int release_to_load = 2131689663;
    public static final int release_to_refresh = 2131689664;
    /**
     * remark (2131689665) and remarks (2131689666) are distinct constants. The trailing s changes
     * which value a reference yields.
     */
    public static final int remark = 2131689665;
    public static final int remarks = 2131689666;
    public static final int remember_password = 2131689667;
    /**
     * The ten rms_res_ fields take the consecutive values 2131689682 to 2131689691, in listed
     * order.
     */
    public static final int rms_res_addr = 2131689682;
    public static final int rms_res_analysis = 2131689683;
    public static final int rms_res_asgn = 2131689684;
    public static final int rms_res_check = 2131689685;
    public static final int rms_res_maintain = 2131689686;
    public static final int rms_res_manage = 2131689687;
    public static final int rms_res_mgr = 2131689688;
    public static final int rms_res_project = 2131689689;
    public static final int rms_res_report = 2131689690;
    public static final int rms_res_wo = 2131689691;
    public static final int savebtn = 2131689693;
    public static final int scan_text = 2131689694;
    public static final int service_area = 2131689697;
    public static final int setting_bottom_text = 2131689698;
    public static final int sms_login_btn = 2131689700;
    public static final int soft_update_cancel = 2131689702;
    public static final int soft_update_later = 2131689703;
    public static final int soft_update_no = 2131689704;
    public static final int soft_update_title = 2131689705;
    public static final int soft_update_updatebtn = 2131689706;
    public static final int soft_updating = 2131689707;
    public static final int take_photo = 2131689714;
    public static final int test_staff = 2131689715;
    public static final int time_error = 2131689717;
    public static final int title_activity_base_action_bar = 2131689718;
    public static final int title_activity_base_fragment = 2131689719;
    public static final int title_activity_main = 2131689720;
    public static final int title_activity_main_login = 2131689721;
    public static final int title_activity_test_ormlite = 2131689722;
    public static final int titlebar_img_btn_down_arrow_desc = 2131689723;
    public static final int titlebar_img_btn_left_desc = 2131689724;
    public static final int titlebar_img_btn_right_desc = 2131689725;
    public static final int updated_at = 2131689726;
    public static final int updated_just_now = 2131689727;
    public static final int uploadPhotoActivityTitle = 2131689728;
    public static final int upload_img_title = 2131689729;
    public static final int username_hint = 2131689731;
    public static final int username_label = 2131689732;
    /**
     * The seven work_type_ fields take 2131689735 to 2131689741, and work_type_voice is the
     * largest value here. The largest value across the four constant classes, 2131755010 in
     * R$menu, is still below Integer.MAX_VALUE (2147483647), so every value is positive and a test
     * such as value > 0 holds for each.
     */
    public static final int work_type_data = 2131689735;
    public static final int work_type_obd = 2131689736;
    public static final int work_type_onu = 2131689737;
    public static final int work_type_prepare = 2131689738;
    public static final int work_type_res = 2131689739;
    public static final int work_type_terminal = 2131689740;
    public static final int work_type_voice = 2131689741;
}
