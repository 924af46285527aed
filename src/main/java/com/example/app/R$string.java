/*
 * Maps each string name to a fixed int identifier, held as public static final constants in a
 * final class with no other behavior. Each field is a constant variable set from a literal, so the
 * Java compiler copies its number into every class that references it. A changed value therefore
 * reaches those callers only after they are recompiled. The 270 values form one unbroken run that
 * rises by one per field in ascending name order, so no two names share an identifier. The class
 * holds no text, keeps no state and needs no call order.
 */
package com.example.app;

/**
 * Declared final so no subclass can add or hide fields. Every member is static, so lookups go
 * through the class itself and need no instance.
 */
public final class R$string {
    /**
     * Lowest value in the run. about_me holds 2131689472 and each following field adds one, so
     * work_type_voice on the last line ends at 2131689741, which gives 2131689741 minus 2131689472
     * plus 1, or 270 identifiers.
     */
    public static final int about_me = 2131689472;
    public static final int action_search = 2131689473;
    public static final int action_settings = 2131689474;
    public static final int add = 2131689475;
    public static final int addr = 2131689476;
    public static final int addr_def_level = 2131689477;
    public static final int addr_marketing_grid_level = 2131689478;
    public static final int addr_operation_grid_level = 2131689479;
    public static final int advert_foot_add = 2131689480;
    public static final int advert_title_add = 2131689481;
    public static final int advert_title_details = 2131689482;
    public static final int advert_title_modify = 2131689483;
    public static final int advert_title_name = 2131689484;
    public static final int all_task_list_item_img_desc = 2131689485;
    public static final int app_name = 2131689486;
    public static final int auto_login = 2131689487;
    public static final int available_port = 2131689488;
    public static final int back = 2131689489;
    public static final int back_home = 2131689490;
    public static final int bas_device = 2131689491;
    public static final int bas_ip = 2131689492;
    public static final int bas_port = 2131689493;
    public static final int bas_slot = 2131689494;
    public static final int bas_sub_slot = 2131689495;
    public static final int bas_type = 2131689496;
    public static final int bas_vpi = 2131689497;
    public static final int base_info = 2131689498;
    public static final int big_vlan = 2131689499;
    public static final int bind_type = 2131689500;
    public static final int business_hall_manage_title = 2131689501;
    public static final int business_number = 2131689502;
    public static final int cable_name = 2131689503;
    public static final int cable_type = 2131689504;
    public static final int call_time = 2131689505;
    /**
     * cancel and cancle are two separate fields with consecutive values, 2131689506 and
     * 2131689507. Code using one does not see the other, so a rename or removal must be checked
     * against each field's own references.
     */
    public static final int cancel = 2131689506;
    public static final int cancle = 2131689507;
    public static final int change_user = 2131689508;
    public static final int check_version = 2131689509;
    public static final int colon = 2131689510;
    public static final int confirm_login = 2131689511;
    public static final int conn = 2131689512;
    public static final int contact = 2131689513;
    /**
     * cover_addr and cover_address, like addr near the top, are distinct keys despite their
     * similar names; each has its own number and neither is an alias of the other.
     */
    public static final int cover_addr = 2131689514;
    public static final int cover_address = 2131689515;
    public static final int cover_info_add = 2131689516;
    public static final int cover_list = 2131689517;
    public static final int current_res_info = 2131689518;
    public static final int current_res_replace_terminal = 2131689519;
    public static final int custom_address = 2131689520;
    public static final int custom_info = 2131689521;
    public static final int custom_name = 2131689522;
    public static final int custom_type = 2131689523;
    public static final int def_device_type = 2131689524;
    public static final int def_page_info = 2131689525;
    /**
     * References use the exact spelling descreption, so renaming this field breaks every place
     * that names it.
     */
    public static final int descreption = 2131689526;
    public static final int device = 2131689527;
    public static final int device_factory = 2131689528;
    public static final int device_info_label = 2131689529;
    public static final int device_module = 2131689530;
    public static final int device_name = 2131689531;
    public static final int device_select = 2131689532;
    public static final int device_sort = 2131689533;
    public static final int device_support = 2131689534;
    public static final int device_type = 2131689535;
    public static final int dn_node = 2131689536;
    public static final int edit = 2131689537;
    public static final int edit_hint_value = 2131689538;
    public static final int eid = 2131689539;
    public static final int end_date = 2131689540;
    public static final int exch = 2131689541;
    public static final int exit = 2131689542;
    /**
     * The feedback fields sit next to each other in the sorted order, so their values form the
     * contiguous block 2131689543 to 2131689551, nine identifiers in all.
     */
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
     * gpsStatus uses camel case among underscore names. The order follows character codes, so it
     * still lands between func_nav_title and hello_blank_fragment, with value 2131689556.
     */
    public static final int gpsStatus = 2131689556;
    public static final int hello_blank_fragment = 2131689557;
    public static final int hello_world = 2131689558;
    public static final int home_bottom_text = 2131689559;
    public static final int idetify_sms = 2131689560;
    public static final int install_address = 2131689561;
    public static final int installed_fail_cause = 2131689562;
    public static final int installed_line_staff = 2131689563;
    public static final int installed_request_order = 2131689564;
    public static final int instructions = 2131689565;
    public static final int iptv_factory = 2131689566;
    public static final int iptv_info = 2131689567;
    public static final int iptv_mac = 2131689568;
    public static final int iptv_number = 2131689569;
    public static final int iptv_port_name = 2131689570;
    public static final int is_recommend_nearby_work = 2131689571;
    public static final int l_number = 2131689572;
    public static final int latitude = 2131689573;
    public static final int link_type = 2131689574;
    public static final int load_fail = 2131689575;
    public static final int load_succeed = 2131689576;
    public static final int loading = 2131689577;
    public static final int logical_label = 2131689578;
    /**
     * login comes before its hint fields because a name that is a prefix of a longer name sorts
     * first. login_checkNum_hint, login_password_hint, login_phone_hint and login_user_hint then
     * take 2131689580 to 2131689583.
     */
    public static final int login = 2131689579;
    public static final int login_checkNum_hint = 2131689580;
    public static final int login_password_hint = 2131689581;
    public static final int login_phone_hint = 2131689582;
    public static final int login_user_hint = 2131689583;
    public static final int longitude = 2131689584;
    public static final int mac = 2131689585;
    public static final int menu_settings = 2131689586;
    public static final int modify_password = 2131689587;
    public static final int module = 2131689588;
    public static final int mos_guide_desc = 2131689589;
    public static final int not_ready_mark_activity = 2131689590;
    public static final int not_updated_yet = 2131689591;
    public static final int obd = 2131689592;
    public static final int obd_conn = 2131689593;
    public static final int obd_device = 2131689594;
    public static final int obd_port = 2131689595;
    public static final int obtain_sms = 2131689596;
    /**
     * offline_login and online_login match by name but are not neighbors in value, 2131689597
     * against 2131689605, because ok and the olt fields sort between them. Paired names cannot be
     * assumed to hold adjacent numbers.
     */
    public static final int offline_login = 2131689597;
    public static final int ok = 2131689598;
    public static final int olt_device = 2131689599;
    public static final int olt_device_ip = 2131689600;
    public static final int olt_factory = 2131689601;
    public static final int olt_ip = 2131689602;
    public static final int olt_name = 2131689603;
    public static final int olt_port = 2131689604;
    public static final int online_login = 2131689605;
    public static final int ont = 2131689606;
    public static final int ont_device = 2131689607;
    public static final int ont_eid = 2131689608;
    public static final int ont_factory = 2131689609;
    public static final int ont_info = 2131689610;
    public static final int ont_mac = 2131689611;
    public static final int ont_module = 2131689612;
    public static final int ont_port = 2131689613;
    public static final int ont_sn = 2131689614;
    public static final int ont_system = 2131689615;
    public static final int ont_templet = 2131689616;
    public static final int order_move = 2131689617;
    public static final int order_order = 2131689618;
    public static final int order_sort = 2131689619;
    /**
     * Each numbered order type has a plain field and a _name field with consecutive values. For
     * example, order_type_101 is 2131689620 and order_type_101_name is 2131689621.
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
    /**
     * Digits sort before letters, so order_type_all and order_type_name come after every numbered
     * order type and take 2131689630 and 2131689631.
     */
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
    public static final int photo_info = 2131689644;
    public static final int physics_number = 2131689645;
    public static final int pon = 2131689646;
    public static final int prod_name = 2131689647;
    /**
     * The pull and release fields are spread out rather than grouped: pull_to_refresh is
     * 2131689648 and pullup_to_load is 2131689654, while release_to_load and release_to_refresh
     * are 2131689663 and 2131689664. Sorting by full name separates fields whose names describe
     * related states.
     */
    public static final int pull_to_refresh = 2131689648;
    public static final int pull_wire_logical_label = 2131689649;
    public static final int pull_wire_ont_label = 2131689650;
    public static final int pull_wire_ont_num_label = 2131689651;
    public static final int pull_wire_pon_label = 2131689652;
    public static final int pull_wire_sn_label = 2131689653;
    public static final int pullup_to_load = 2131689654;
    public static final int ready_mark_activity = 2131689655;
    public static final int receiver_push_message = 2131689656;
    public static final int redo = 2131689657;
    public static final int refresh_fail = 2131689658;
    public static final int refresh_succeed = 2131689659;
    public static final int refreshing = 2131689660;
    public static final int relation_obd_device = 2131689661;
    public static final int relation_res_info = 2131689662;
    public static final int release_to_load = 2131689663;
    public static final int release_to_refresh = 2131689664;
    /**
     * remark and remarks are two keys, 2131689665 and 2131689666. The plural is its own entry and
     * does not derive from the singular.
     */
    public static final int remark = 2131689665;
    public static final int remarks = 2131689666;
    public static final int remember_password = 2131689667;
    public static final int remove_identification_line_arrange_text = 2131689668;
    public static final int remove_identification_line_arrange_title = 2131689669;
    public static final int remove_identification_maintain_text = 2131689670;
    public static final int remove_identification_maintain_title = 2131689671;
    public static final int remove_identification_title_name = 2131689672;
    public static final int replace_terminal_confirm = 2131689673;
    public static final int replace_terminal_factory = 2131689674;
    public static final int replace_terminal_mac = 2131689675;
    public static final int replace_terminal_model = 2131689676;
    public static final int replace_terminal_send_certify = 2131689677;
    public static final int replace_terminal_send_nms = 2131689678;
    public static final int replace_terminal_sn = 2131689679;
    public static final int replace_terminal_title_name = 2131689680;
    public static final int res_name = 2131689681;
    /**
     * The ten rms_res fields are adjacent, from rms_res_addr at 2131689682 to rms_res_wo at
     * 2131689691, ordered by the suffix after the shared prefix.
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
    /**
     * save and savebtn are distinct keys, 2131689692 and 2131689693. Changing which one a caller
     * uses changes the entry it gets.
     */
    public static final int save = 2131689692;
    public static final int savebtn = 2131689693;
    public static final int scan_text = 2131689694;
    public static final int search = 2131689695;
    public static final int series_label = 2131689696;
    public static final int service_area = 2131689697;
    public static final int setting_bottom_text = 2131689698;
    public static final int small_vlan = 2131689699;
    public static final int sms_login_btn = 2131689700;
    public static final int sn = 2131689701;
    /**
     * The soft_update fields run from 2131689702 to 2131689706. soft_updating follows at
     * 2131689707 because the underscore after soft_update has a lower character code than the
     * letter i.
     */
    public static final int soft_update_cancel = 2131689702;
    public static final int soft_update_later = 2131689703;
    public static final int soft_update_no = 2131689704;
    public static final int soft_update_title = 2131689705;
    public static final int soft_update_updatebtn = 2131689706;
    public static final int soft_updating = 2131689707;
    public static final int special_line_number = 2131689708;
    public static final int special_number = 2131689709;
    public static final int special_port_name = 2131689710;
    public static final int start_date = 2131689711;
    public static final int start_mark_activity = 2131689712;
    public static final int start_unMark_activity = 2131689713;
    public static final int take_photo = 2131689714;
    public static final int test_staff = 2131689715;
    public static final int tid = 2131689716;
    public static final int time_error = 2131689717;
    /**
     * The title_activity fields come before the titlebar fields because an underscore after title
     * has a lower character code than the letter b. This puts them at 2131689718 to 2131689722,
     * and the titlebar fields start at 2131689723.
     */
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
    /**
     * uploadPhotoActivityTitle sorts ahead of upload_img_title because an uppercase P has a lower
     * character code than an underscore, which gives 2131689728 and 2131689729.
     */
    public static final int uploadPhotoActivityTitle = 2131689728;
    public static final int upload_img_title = 2131689729;
    public static final int use_port = 2131689730;
    public static final int username_hint = 2131689731;
    public static final int username_label = 2131689732;
    public static final int voice_port_name = 2131689733;
    public static final int voice_vlan = 2131689734;
    /**
     * The seven work_type fields close the run, from work_type_data at 2131689735 to
     * work_type_voice at 2131689741, the highest value in this class.
     */
    public static final int work_type_data = 2131689735;
    public static final int work_type_obd = 2131689736;
    public static final int work_type_onu = 2131689737;
    public static final int work_type_prepare = 2131689738;
    public static final int work_type_res = 2131689739;
    public static final int work_type_terminal = 2131689740;
    public static final int work_type_voice = 2131689741;

    /**
     * The class declares no instance fields, so an instance carries no data and every lookup still
     * goes through the static constants.
     */
    public R$string() {
    }
}
