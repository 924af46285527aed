/*
 * Holds style and theme ids as int constants, each with a literal initializer, so each is a
 * compile-time constant that javac inlines into the classes reading it. All values share the high
 * half 0x7f09. The first groups follow their own headings, while the list from AppBaseTheme down
 * runs by name. The class has no methods or state.
 */
package com.talrivex.res.manage;

/**
 * Final with only static fields; an instance would hold nothing.
 */
public final class R$style {
	/** 公共 */
	public static final int Theme_Transparent=0x7f090018;
	public static final int DialogActivityTitleBackgroundStyle=0x7f090013;
	
	/**
	 * Values do not follow declaration order: checkbox is 0x7f090007 while select_item_style,
	 * three lines below, is 0x7f09000d.
	 */
	public static final int checkbox = 0x7f090007; // 选择按钮
	public static final int default_btn_style = 0x7f090008; // 默认按钮样式
	public static final int edit_label_text_style = 0x7f090009; // 编辑文本框样式
	public static final int select_item_style = 0x7f09000d; // 选择项样式 
	public static final int label_text_style = 0x7f09000a; // 固定文本框样式
	public static final int main_bar_text_style = 0x7f09000b; // 首页水平指示条样式
	public static final int show_label_text_style = 0x7f09000f; // 显示文本框样式
	public static final int show_select_item_style = 0x7f090010; // 选择项填充内容样式
	public static final int show_edit_label_text_style = 0x7f09000e;
	public static final int text_15_666666_sdw = 0x7f090031; 
	public static final int text_16_666666 = 0x7f090033; 
	public static final int text_18_ffffff = 0x7f090034; 
	public static final int text_15_ffffff_sdw = 0x7f090032; 
	public static final int sdw_79351b = 0x7f09002b; 
	public static final int sdw_white= 0x7f09002c; 	
	public static final int dialog_view_style = 0x7f09001f; 
	public static final int radio_button_style = 0x7f09002a; 
	public static final int setting_select_item_style = 0x7f09002d; 
	
	public static final int level = 0x7f090026;//树形列表控件
	
	/** DEVICE START STYLE **/
	public static final int spinner_style = 0x7f09002f;
	/**
	 * CustomDialog and CustomDialogStyle are separate ids, 0x7f090001 and 0x7f090002, so each name
	 * gives its own value.
	 */
	public static final int CustomDialog = 0x7f090001;
	public static final int CustomDialogStyle = 0x7f090002;
	public static final int Widget = 0x7f090019;
	/**  DEVICE END STYLE **/
	
	/** PAGER INDICATOR START */
	public static final int StyledIndicators=0x7f090006;
	public static final int qrScanSearchStyle=0x7f090028;
	public static final int qrSpinnerSelectViewStyle=0x7f090029;
	public static final int spinnerSelectViewStyle=0x7f09002e;
	public static final int gridViewStyle=0x7f090023;

	public static final int AppBaseTheme = 0x7f090011;
	/**
	 * AppTheme holds the lowest value in this class, 0x7f090000.
	 */
	public static final int AppTheme = 0x7f090000;
	public static final int CustomTabPageIndicator = 0x7f090003;
	public static final int CustomTabPageIndicator_Text = 0x7f090004;
	/**
	 * Dialog, DialogTheme and DialogActivityTitleBackgroundStyle near the top are three distinct
	 * ids: 0x7f090012, 0x7f090014 and 0x7f090013.
	 */
	public static final int Dialog = 0x7f090012;
	public static final int DialogTheme = 0x7f090014;
	public static final int LabelTextStyle = 0x7f090015;
	public static final int StartActivityTheme = 0x7f090005;
	public static final int TextAppearance_TabPageIndicator = 0x7f090016;
	public static final int Theme_PageIndicatorDefaults = 0x7f090017;
	public static final int Widget_IconPageIndicator = 0x7f09001a;
	public static final int Widget_TabPageIndicator = 0x7f09001b;
	public static final int add_dialog = 0x7f09001c;
	public static final int bottom_btn_style = 0x7f09001d;
	public static final int buttonStyle = 0x7f09001e;
	public static final int editLabelTextStyle = 0x7f090020;
	public static final int editTextStyle = 0x7f090021;
	public static final int edit_label_text_view_style = 0x7f090022;
	public static final int imageViewStyle = 0x7f090024;
	public static final int label_text_view_style = 0x7f090025;
	public static final int listViewStyle = 0x7f090027;
	public static final int process_dialog = 0x7f09000c;
	public static final int textViewStyle = 0x7f090030;
	/**
	 * viewPagerSlideTitle holds the highest value here, 0x7f090035.
	 */
	public static final int viewPagerSlideTitle = 0x7f090035;
}
