/*
 * Maps 190 names to fixed int values and has no behaviour of its own. Every field is a public
 * static final int set from a literal, so each is a compile-time constant that is built into the
 * code of the classes that read it. Changing a number here does not reach callers that were not
 * recompiled. The 190 values are distinct and lie between 2131689472 and 2131689734, a span of 263
 * numbers. That span shares no number with the layout, menu, raw or style constants.
 */
package com.talrivex.res.maintain;

/**
 * The class is final with only static fields, so an instance made through the implicit public
 * constructor carries no data.
 */
public final class R$string {
    /**
     * The first twelve fields are out of numeric order with the rest: they run from 2131689472 to
     * 2131689722 and fill holes in the rising sequence that starts at addr_def_level. Sorting by
     * declaration order does not sort by value.
     */
    public static final int about_me = 2131689472;
    public static final int action_search = 2131689473;
    public static final int action_settings = 2131689474;
    /**
     * app_name (2131689486) fits between addr_operation_grid_level (2131689479) and auto_login
     * (2131689487) in the rising run below.
     */
    public static final int app_name = 2131689486;
    public static final int hello_blank_fragment = 2131689557;
    public static final int hello_world = 2131689558;
    public static final int menu_settings = 2131689586;
    public static final int title_activity_base_action_bar = 2131689718;
    public static final int title_activity_base_fragment = 2131689719;
    public static final int title_activity_main = 2131689720;
    public static final int title_activity_main_login = 2131689721;
    public static final int title_activity_test_ormlite = 2131689722;
    /**
     * From this line to the end the values rise strictly, starting at 2131689477.
     */
    public static final int addr_def_level = 2131689477;
    public static final int addr_marketing_grid_level = 2131689478;
    public static final int addr_operation_grid_level = 2131689479;
    public static final int auto_login = 2131689487;
    public static final int back = 2131689489;
    public static final int back_home = 2131689490;
    public static final int bas_device = 2131689491;
    public static final int bas_ip = 2131689492;
    public static final int bas_port = 2131689493;
    public static final int bas_slot = 2131689494;
    public static final int bas_sub_slot = 2131689495;
    public static final int bas_type = 2131689496;
    public static final int bas_vpi = 2131689497;
    public static final int big_vlan = 2131689499;
    public static final int bind_type = 2131689500;
    public static final int business_number = 2131689502;
    public static final int cable_name = 2131689503;
    public static final int cable_type = 2131689504;
    /**
     * cancel and cancle are separate constants with the values 2131689506 and 2131689507. A
     * reference to one does not resolve to the other.
     */
    public static final int cancel = 2131689506;
    public static final int cancle = 2131689507;
    public static final int change_user = 2131689508;
    public static final int check_version = 2131689509;
    public static final int colon = 2131689510;
    public static final int confirm_login = 2131689511;
    public static final int conn = 2131689512;
    public static final int cover_address = 2131689515;
    public static final int current_res_info = 2131689518;
    public static final int current_res_replace_terminal = 2131689519;
    public static final int custom_name = 2131689522;
    public static final int custom_type = 2131689523;
    public static final int def_device_type = 2131689524;
    public static final int def_page_info = 2131689525;
    public static final int descreption = 2131689526;
    public static final int device_factory = 2131689528;
    public static final int device_info_label = 2131689529;
    public static final int device_module = 2131689530;
    public static final int device_name = 2131689531;
    public static final int device_type = 2131689535;
    public static final int dn_node = 2131689536;
    public static final int edit_hint_value = 2131689538;
    public static final int eid = 2131689539;
    public static final int exch = 2131689541;
    public static final int exit = 2131689542;
    /**
     * The nine feedback fields hold the consecutive values 2131689543 to 2131689551.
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
    public static final int gpsStatus = 2131689556;
    public static final int home_bottom_text = 2131689559;
    public static final int idetify_sms = 2131689560;
    public static final int install_address = 2131689561;
    public static final int installed_fail_cause = 2131689562;
    public static final int installed_line_staff = 2131689563;
    public static final int installed_request_order = 2131689564;
    public static final int iptv_number = 2131689569;
    public static final int is_recommend_nearby_work = 2131689571;
    public static final int latitude = 2131689573;
    public static final int link_type = 2131689574;
    public static final int load_fail = 2131689575;
    public static final int load_succeed = 2131689576;
    public static final int loading = 2131689577;
    public static final int logical_label = 2131689578;
    public static final int login = 2131689579;
    public static final int login_checkNum_hint = 2131689580;
    public static final int login_password_hint = 2131689581;
    public static final int login_phone_hint = 2131689582;
    public static final int login_user_hint = 2131689583;
    public static final int longitude = 2131689584;
    public static final int mac = 2131689585;
    public static final int modify_password = 2131689587;
    public static final int module = 2131689588;
    public static final int mos_guide_desc = 2131689589;
    public static final int not_ready_mark_activity = 2131689590;
    public static final int not_updated_yet = 2131689591;
    public static final int obd_conn = 2131689593;
    public static final int obd_device = 2131689594;
    public static final int obtain_sms = 2131689596;
    public static final int offline_login = 2131689597;
    public static final int ok = 2131689598;
    /**
     * The gaps can be large. olt_device is 2131689599 and online_login is 2131689605, and after
     * online_login the next value is 2131689632 at password_hint, leaving 26 numbers unused.
     */
    public static final int olt_device = 2131689599;
    public static final int online_login = 2131689605;
    public static final int password_hint = 2131689632;
    public static final int password_label = 2131689633;
    public static final int personal_bottom_text = 2131689634;
    public static final int personal_login_name = 2131689635;
    public static final int personal_mail_box = 2131689636;
    public static final int personal_nick_name = 2131689637;
    public static final int personal_org_name = 2131689638;
    public static final int personal_staff_name = 2131689639;
    public static final int personal_telnbr = 2131689640;
    public static final int phone_num = 2131689642;
    public static final int photo_album = 2131689643;
    public static final int physics_number = 2131689645;
    public static final int pon = 2131689646;
    public static final int prod_name = 2131689647;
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
    public static final int relation_res_info = 2131689662;
    public static final int release_to_load = 2131689663;
    public static final int release_to_refresh = 2131689664;
    public static final int remark = 2131689665;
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
    public static final int rms_res_addr = 2131689682;
    /**
     * The ten rms_res fields take the consecutive values 2131689682 to 2131689691, in the same
     * order as their names.
     */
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
    public static final int series_label = 2131689696;
    public static final int service_area = 2131689697;
    public static final int setting_bottom_text = 2131689698;
    public static final int small_vlan = 2131689699;
    public static final int sms_login_btn = 2131689700;
    public static final int sn = 2131689701;
    /**
     * The six soft update fields run from 2131689702 to 2131689707 with no gaps.
     */
    public static final int soft_update_cancel = 2131689702;
    public static final int soft_update_later = 2131689703;
    public static final int soft_update_no = 2131689704;
    public static final int soft_update_title = 2131689705;
    public static final int soft_update_updatebtn = 2131689706;
    public static final int soft_updating = 2131689707;
    public static final int special_line_number = 2131689708;
    public static final int start_mark_activity = 2131689712;
    public static final int start_unMark_activity = 2131689713;
    public static final int take_photo = 2131689714;
    public static final int test_staff = 2131689715;
    public static final int tid = 2131689716;
    public static final int time_error = 2131689717;
    /**
     * The three titlebar description fields hold 2131689723 to 2131689725, directly after the
     * out-of-order run that ends at 2131689722.
     */
    public static final int titlebar_img_btn_down_arrow_desc = 2131689723;
    public static final int titlebar_img_btn_left_desc = 2131689724;
    public static final int titlebar_img_btn_right_desc = 2131689725;
    public static final int updated_at = 2131689726;
    public static final int updated_just_now = 2131689727;
    public static final int uploadPhotoActivityTitle = 2131689728;
    public static final int upload_img_title = 2131689729;
    public static final int use_port = 2131689730;
    public static final int username_hint = 2131689731;
    public static final int username_label = 2131689732;
    /**
     * voice_vlan holds 2131689734, the largest value in the class.
     */
    public static final int voice_vlan = 2131689734;
}
