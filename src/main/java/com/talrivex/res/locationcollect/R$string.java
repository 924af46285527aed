/*
 * Holds Android string resource IDs as public static final int constants; the text itself does not
 * appear in this class. Callers pass a field's value to APIs that take a string resource ID. Every
 * value starts with 0x7f0f, and the low 16 bits are the entry index. The indexes rise in the same
 * order as the field names but skip numbers: action_settings is 0x7f0f0002 and addr_def_level is
 * 0x7f0f0005.
 */
package com.talrivex.res.locationcollect;

/**
 * Because these are compile-time constants, each class that reads one holds its own copy of the
 * number. That class must be compiled again to see a changed value.
 */
public final class R$string {
    public static final int about_me = 0x7f0f0000;
    public static final int action_search = 0x7f0f0001;
    public static final int action_settings = 0x7f0f0002;
    public static final int addr_def_level = 0x7f0f0005;
    public static final int addr_marketing_grid_level = 0x7f0f0006;
    public static final int addr_operation_grid_level = 0x7f0f0007;
    public static final int app_name = 0x7f0f000e;
    public static final int auto_login = 0x7f0f000f;
    public static final int back = 0x7f0f0011;
    public static final int back_home = 0x7f0f0012;
    /**
     * cancel (0x7f0f0022) and cancle (0x7f0f0023) are both present as separate entries. Which
     * spelling a caller uses decides which value it gets.
     */
    public static final int cancel = 0x7f0f0022;
    public static final int cancle = 0x7f0f0023;
    public static final int change_user = 0x7f0f0024;
    public static final int check_version = 0x7f0f0025;
    public static final int colon = 0x7f0f0026;
    public static final int confirm_login = 0x7f0f0027;
    public static final int def_device_type = 0x7f0f0034;
    public static final int def_page_info = 0x7f0f0035;
    public static final int descreption = 0x7f0f0036;
    public static final int edit_hint_value = 0x7f0f0042;
    public static final int exit = 0x7f0f0046;
    /**
     * feedback through feedback_title form an unbroken run from 0x7f0f0047 to 0x7f0f004f, so the
     * nine names in this group sit on nine consecutive indexes.
     */
    public static final int feedback = 0x7f0f0047;
    public static final int feedback_btn_label = 0x7f0f0048;
    public static final int feedback_contact_hint = 0x7f0f0049;
    public static final int feedback_contact_label = 0x7f0f004a;
    public static final int feedback_content = 0x7f0f004b;
    public static final int feedback_content_hint = 0x7f0f004c;
    public static final int feedback_content_label = 0x7f0f004d;
    public static final int feedback_detail = 0x7f0f004e;
    public static final int feedback_title = 0x7f0f004f;
    public static final int foot_bar_complete = 0x7f0f0050;
    public static final int foot_bar_loading = 0x7f0f0051;
    public static final int fry_shop = 0x7f0f0052;
    public static final int func_nav_title = 0x7f0f0053;
    public static final int gpsStatus = 0x7f0f0054;
    public static final int hello_blank_fragment = 0x7f0f0055;
    public static final int hello_world = 0x7f0f0056;
    public static final int home_bottom_text = 0x7f0f0057;
    public static final int idetify_sms = 0x7f0f0058;
    public static final int installed_fail_cause = 0x7f0f005a;
    public static final int installed_line_staff = 0x7f0f005b;
    public static final int installed_request_order = 0x7f0f005c;
    public static final int is_recommend_nearby_work = 0x7f0f0063;
    public static final int latitude = 0x7f0f0065;
    public static final int load_fail = 0x7f0f0067;
    public static final int load_succeed = 0x7f0f0068;
    public static final int loading = 0x7f0f0069;
    public static final int login = 0x7f0f006b;
    public static final int login_checkNum_hint = 0x7f0f006c;
    public static final int login_password_hint = 0x7f0f006d;
    public static final int login_phone_hint = 0x7f0f006e;
    public static final int login_user_hint = 0x7f0f006f;
    public static final int longitude = 0x7f0f0070;
    public static final int menu_settings = 0x7f0f0072;
    public static final int modify_password = 0x7f0f0073;
    public static final int mos_guide_desc = 0x7f0f0075;
    public static final int not_updated_yet = 0x7f0f0077;
    public static final int obtain_sms = 0x7f0f007c;
    public static final int offline_login = 0x7f0f007d;
    public static final int ok = 0x7f0f007e;
    public static final int online_login = 0x7f0f0085;
    public static final int password_hint = 0x7f0f00a0;
    public static final int password_label = 0x7f0f00a1;
    public static final int personal_bottom_text = 0x7f0f00a2;
    public static final int personal_login_name = 0x7f0f00a3;
    public static final int personal_mail_box = 0x7f0f00a4;
    public static final int personal_nick_name = 0x7f0f00a5;
    public static final int personal_org_name = 0x7f0f00a6;
    public static final int personal_staff_name = 0x7f0f00a7;
    public static final int personal_telnbr = 0x7f0f00a8;
    public static final int phone_num = 0x7f0f00aa;
    public static final int photo_album = 0x7f0f00ab;
    public static final int pull_to_refresh = 0x7f0f00b0;
    public static final int pullup_to_load = 0x7f0f00b6;
    public static final int receiver_push_message = 0x7f0f00b8;
    public static final int redo = 0x7f0f00b9;
    public static final int refresh_fail = 0x7f0f00ba;
    public static final int refresh_succeed = 0x7f0f00bb;
    public static final int refreshing = 0x7f0f00bc;
    public static final int release_to_load = 0x7f0f00bf;
    public static final int release_to_refresh = 0x7f0f00c0;
    public static final int remark = 0x7f0f00c1;
    public static final int remember_password = 0x7f0f00c3;
    /**
     * rms_res_addr through rms_res_wo take ten consecutive indexes, 0x7f0f00d2 to 0x7f0f00db.
     */
    public static final int rms_res_addr = 0x7f0f00d2;
    public static final int rms_res_analysis = 0x7f0f00d3;
    public static final int rms_res_asgn = 0x7f0f00d4;
    public static final int rms_res_check = 0x7f0f00d5;
    public static final int rms_res_maintain = 0x7f0f00d6;
    public static final int rms_res_manage = 0x7f0f00d7;
    public static final int rms_res_mgr = 0x7f0f00d8;
    public static final int rms_res_project = 0x7f0f00d9;
    public static final int rms_res_report = 0x7f0f00da;
    public static final int rms_res_wo = 0x7f0f00db;
    public static final int savebtn = 0x7f0f00dd;
    public static final int scan_text = 0x7f0f00de;
    public static final int service_area = 0x7f0f00e1;
    public static final int setting_bottom_text = 0x7f0f00e2;
    public static final int sms_login_btn = 0x7f0f00e4;
    public static final int soft_update_cancel = 0x7f0f00e6;
    public static final int soft_update_later = 0x7f0f00e7;
    public static final int soft_update_no = 0x7f0f00e8;
    public static final int soft_update_title = 0x7f0f00e9;
    public static final int soft_update_updatebtn = 0x7f0f00ea;
    public static final int soft_updating = 0x7f0f00eb;
    public static final int take_photo = 0x7f0f00f2;
    public static final int test_staff = 0x7f0f00f3;
    public static final int time_error = 0x7f0f00f5;
    public static final int title_activity_base_action_bar = 0x7f0f00f6;
    public static final int title_activity_base_fragment = 0x7f0f00f7;
    public static final int title_activity_main = 0x7f0f00f8;
    public static final int title_activity_main_login = 0x7f0f00f9;
    public static final int title_activity_test_ormlite = 0x7f0f00fa;
    public static final int titlebar_img_btn_down_arrow_desc = 0x7f0f00fb;
    public static final int titlebar_img_btn_left_desc = 0x7f0f00fc;
    public static final int titlebar_img_btn_right_desc = 0x7f0f00fd;
    public static final int updated_at = 0x7f0f00fe;
    public static final int updated_just_now = 0x7f0f00ff;
    /**
     * uploadPhotoActivityTitle is the first entry past 0xff, at index 0x0100, and still fits
     * because the entry index spans the whole low 16 bits. It sorts before upload_img_title
     * because 'P' has a lower character code than '_'.
     */
    public static final int uploadPhotoActivityTitle = 0x7f0f0100;
    public static final int upload_img_title = 0x7f0f0101;
    public static final int username_hint = 0x7f0f0103;
    public static final int username_label = 0x7f0f0104;
}
