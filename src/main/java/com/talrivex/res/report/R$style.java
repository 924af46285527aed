/*
 * Holds int IDs of style and theme resources, passed to calls such as Activity.setTheme, the theme
 * argument of a Dialog constructor, or view code that reads style attributes. Fields are ordered
 * by name, not by value. The 54 values form one unbroken run from 2131296256 to 2131296309, each
 * used exactly once, but the list order does not follow that run.
 */
package com.talrivex.res.report;

public final class R$style {
    /**
     * AppBaseTheme (2131296273) is listed above AppTheme (2131296256) yet has the larger value.
     */
    public static final int AppBaseTheme = 2131296273;
    public static final int AppTheme = 2131296256;
    public static final int CustomDialog = 2131296257;
    public static final int CustomDialogStyle = 2131296258;
    public static final int CustomTabPageIndicator = 2131296259;
    public static final int CustomTabPageIndicator_Text = 2131296260;
    /**
     * Dialog, DialogTheme, CustomDialog and CustomDialogStyle are four distinct IDs. A Dialog
     * built with one gets only that style, not a blend of the others.
     */
    public static final int Dialog = 2131296274;
    public static final int DialogActivityTitleBackgroundStyle = 2131296275;
    public static final int DialogTheme = 2131296276;
    public static final int LabelTextStyle = 2131296277;
    public static final int StartActivityTheme = 2131296261;
    public static final int StyledIndicators = 2131296262;
    public static final int TextAppearance_TabPageIndicator = 2131296278;
    public static final int Theme_PageIndicatorDefaults = 2131296279;
    public static final int Theme_Transparent = 2131296280;
    public static final int Widget = 2131296281;
    public static final int Widget_IconPageIndicator = 2131296282;
    public static final int Widget_TabPageIndicator = 2131296283;
    public static final int add_dialog = 2131296284;
    public static final int bottom_btn_style = 2131296285;
    public static final int buttonStyle = 2131296286;
    public static final int checkbox = 2131296263;
    public static final int default_btn_style = 2131296264;
    public static final int dialog_view_style = 2131296287;
    /**
     * editLabelTextStyle (2131296288) and edit_label_text_style (2131296265) differ only in
     * spelling style, yet they are separate IDs, as is edit_label_text_view_style (2131296290).
     */
    public static final int editLabelTextStyle = 2131296288;
    public static final int editTextStyle = 2131296289;
    public static final int edit_label_text_style = 2131296265;
    public static final int edit_label_text_view_style = 2131296290;
    public static final int gridViewStyle = 2131296291;
    public static final int imageViewStyle = 2131296292;
    public static final int label_text_style = 2131296266;
    public static final int label_text_view_style = 2131296293;
    public static final int level = 2131296294;
    public static final int listViewStyle = 2131296295;
    public static final int main_bar_text_style = 2131296267;
    public static final int process_dialog = 2131296268;
    public static final int qrScanSearchStyle = 2131296296;
    public static final int qrSpinnerSelectViewStyle = 2131296297;
    public static final int radio_button_style = 2131296298;
    public static final int sdw_79351b = 2131296299;
    public static final int sdw_white = 2131296300;
    public static final int select_item_style = 2131296269;
    public static final int setting_select_item_style = 2131296301;
    public static final int show_edit_label_text_style = 2131296270;
    public static final int show_label_text_style = 2131296271;
    public static final int show_select_item_style = 2131296272;
    public static final int spinnerSelectViewStyle = 2131296302;
    public static final int spinner_style = 2131296303;
    public static final int textViewStyle = 2131296304;
    public static final int text_15_666666_sdw = 2131296305;
    public static final int text_15_ffffff_sdw = 2131296306;
    public static final int text_16_666666 = 2131296307;
    public static final int text_18_ffffff = 2131296308;
    /**
     * This is the largest style ID, which ends the run begun at 2131296256.
     */
    public static final int viewPagerSlideTitle = 2131296309;

    /**
     * An empty public constructor; all members are static.
     */
    public R$style() {
    }
}
