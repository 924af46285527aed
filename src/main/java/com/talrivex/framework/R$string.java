/*
 * Maps string names to fixed int identifiers through public static final fields with literal
 * values, each copied into reading classes at compile time. Value order mostly follows declaration
 * order but has gaps and at least one reversal, so entries must be reached by name. Several names
 * repeat in R$id with different numbers.
 */
package com.talrivex.framework;

public final class R$string {
    /**
     * about_me, action_search and action_settings hold 2131689472 to 2131689474, and app_name then
     * jumps to 2131689486.
     */
    public static final int about_me = 2131689472;
    public static final int action_search = 2131689473;
    public static final int action_settings = 2131689474;
    public static final int app_name = 2131689486;
    public static final int auto_login = 2131689487;
    public static final int cancle = 2131689507;
    public static final int change_user = 2131689508;
    public static final int check_version = 2131689509;
    public static final int colon = 2131689510;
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
    public static final int func_nav_title = 2131689555;
    public static final int hello_blank_fragment = 2131689557;
    public static final int hello_world = 2131689558;
    public static final int is_recommend_nearby_work = 2131689571;
    public static final int load_fail = 2131689575;
    public static final int load_succeed = 2131689576;
    public static final int loading = 2131689577;
    public static final int login = 2131689579;
    public static final int login_password_hint = 2131689581;
    public static final int login_user_hint = 2131689583;
    public static final int menu_settings = 2131689586;
    public static final int modify_password = 2131689587;
    /**
     * mos_guide_desc at 2131689589 is followed by password_hint at 2131689632, a gap of 43.
     */
    public static final int mos_guide_desc = 2131689589;
    public static final int password_hint = 2131689632;
    public static final int password_label = 2131689633;
    /**
     * personal_login_name through personal_telnbr run 2131689635 to 2131689640. The names differ
     * from R$id's lt_personal_ set, for example personal_mail_box against lt_personal_mailbox, so
     * one cannot be built from the other.
     */
    public static final int personal_login_name = 2131689635;
    public static final int personal_mail_box = 2131689636;
    public static final int personal_nick_name = 2131689637;
    public static final int personal_org_name = 2131689638;
    public static final int personal_staff_name = 2131689639;
    public static final int personal_telnbr = 2131689640;
    public static final int photo_album = 2131689643;
    public static final int pull_to_refresh = 2131689648;
    public static final int pullup_to_load = 2131689654;
    public static final int receiver_push_message = 2131689656;
    public static final int refresh_fail = 2131689658;
    public static final int refresh_succeed = 2131689659;
    public static final int refreshing = 2131689660;
    public static final int release_to_load = 2131689663;
    public static final int release_to_refresh = 2131689664;
    public static final int remember_password = 2131689667;
    public static final int scan_text = 2131689694;
    public static final int service_area = 2131689697;
    /**
     * soft_update_cancel, soft_update_later, soft_update_no, soft_update_title,
     * soft_update_updatebtn and soft_updating take 2131689702 to 2131689707 in that order.
     */
    public static final int soft_update_cancel = 2131689702;
    public static final int soft_update_later = 2131689703;
    public static final int soft_update_no = 2131689704;
    public static final int soft_update_title = 2131689705;
    public static final int soft_update_updatebtn = 2131689706;
    public static final int soft_updating = 2131689707;
    public static final int take_photo = 2131689714;
    /**
     * The five title_activity_ entries and the three titlebar descriptions form the unbroken run
     * 2131689718 to 2131689725.
     */
    public static final int title_activity_base_action_bar = 2131689718;
    public static final int title_activity_base_fragment = 2131689719;
    public static final int title_activity_main = 2131689720;
    public static final int title_activity_main_login = 2131689721;
    public static final int title_activity_test_ormlite = 2131689722;
    public static final int titlebar_img_btn_down_arrow_desc = 2131689723;
    public static final int titlebar_img_btn_left_desc = 2131689724;
    public static final int titlebar_img_btn_right_desc = 2131689725;
    public static final int upload_img_title = 2131689729;
    /**
     * Declared after upload_img_title yet one lower, at 2131689728 against 2131689729.
     */
    public static final int uploadPhotoActivityTitle = 2131689728;
    public static final int username_hint = 2131689731;
    /**
     * Last declared and highest, at 2131689732.
     */
    public static final int username_label = 2131689732;
}
