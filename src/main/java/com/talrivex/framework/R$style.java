/*
 * Maps style names to fixed int identifiers held as compile-time constants, which are inlined into
 * readers. Values do not follow declaration order, so each must be used by name.
 */
package com.talrivex.framework;

public final class R$style {
    /**
     * AppTheme through StyledIndicators hold 2131296256 to 2131296262. checkbox through
     * show_select_item_style, skipping level, continue at 2131296263 to 2131296272.
     */
    public static final int AppTheme = 2131296256;
    public static final int CustomDialog = 2131296257;
    public static final int CustomDialogStyle = 2131296258;
    public static final int CustomTabPageIndicator = 2131296259;
    public static final int CustomTabPageIndicator_Text = 2131296260;
    public static final int StartActivityTheme = 2131296261;
    public static final int StyledIndicators = 2131296262;
    /**
     * TextAppearance_TabPageIndicator jumps to 2131296278, and Widget skips to 2131296281.
     */
    public static final int TextAppearance_TabPageIndicator = 2131296278;
    public static final int Theme_PageIndicatorDefaults = 2131296279;
    public static final int Widget = 2131296281;
    public static final int Widget_IconPageIndicator = 2131296282;
    public static final int Widget_TabPageIndicator = 2131296283;
    public static final int checkbox = 2131296263;
    public static final int default_btn_style = 2131296264;
    public static final int edit_label_text_style = 2131296265;
    public static final int label_text_style = 2131296266;
    /**
     * level holds 2131296294, the highest value here, although it is declared in the middle.
     */
    public static final int level = 2131296294;
    public static final int main_bar_text_style = 2131296267;
    public static final int process_dialog = 2131296268;
    public static final int select_item_style = 2131296269;
    public static final int show_edit_label_text_style = 2131296270;
    public static final int show_label_text_style = 2131296271;
    public static final int show_select_item_style = 2131296272;
}
