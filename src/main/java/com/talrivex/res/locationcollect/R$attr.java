/*
 * Holds 199 int ids, one per attribute name, all between 0x7f010000 and 0x7f0100c6. The names are
 * sorted alphabetically, but the values follow another order, so neighbours in the list are often
 * far apart in value: arrow_img is 0x7f0100c1, while the next line, backgroundImg, is 0x7f010040.
 * Related names form numeric runs instead, such as label and value pairs, matching prefixed
 * copies, or groups of four margins, and the comments below trace those runs. Each field is a
 * compile-time constant, so callers keep their own copy of the value and must be rebuilt when it
 * changes.
 */
package com.talrivex.res.locationcollect;

public final class R$attr {
	public static final int arrow_img = 0x7f0100c1;
	/**
	 * backgroundImg at 0x7f010040 opens a run of 16 ids that ends with view_height at 0x7f01004f.
	 * The viewPagerTitle ids just below it, 0x7f01003c to 0x7f01003f, end right where this run
	 * starts.
	 */
	public static final int backgroundImg = 0x7f010040;
	/**
	 * Alphabetical order hides the numeric order here: behindOffset is 0x7f01001d, behindWidth is
	 * 0x7f01001e and behindScrollScale is 0x7f01001f, so the middle of these three lines holds the
	 * highest value.
	 */
	public static final int behindOffset = 0x7f01001d;
	public static final int behindScrollScale = 0x7f01001f;
	public static final int behindWidth = 0x7f01001e;
	public static final int bgImg = 0x7f010089;
	/**
	 * centered holds 0x7f010000, the lowest id in this class. The ids from centered up to
	 * strokeColor at 0x7f010008 form one run, and innerRoundColor through style continue it from
	 * 0x7f010009 to 0x7f010014.
	 */
	public static final int centered = 0x7f010000;
	public static final int clipPadding = 0x7f010028;
	public static final int colonVisible = 0x7f010063;
	public static final int colonWeight = 0x7f010058;
	public static final int drawable_left = 0x7f010087;
	public static final int drawable_right = 0x7f010088;
	/**
	 * editLabelHint, editLabelValidate and editLabelInputType take 0x7f010065 to 0x7f010067 in
	 * that order, right after labelText at 0x7f010064, which differs from how they are listed.
	 */
	public static final int editLabelHint = 0x7f010065;
	public static final int editLabelInputType = 0x7f010067;
	public static final int editLabelValidate = 0x7f010066;
	public static final int etBackgroundColor = 0x7f0100ab;
	public static final int etGravity = 0x7f0100a7;
	public static final int etMarginBottom = 0x7f0100af;
	/**
	 * The et margins run Left 0x7f0100ac, Right 0x7f0100ad, Top 0x7f0100ae and Bottom 0x7f0100af,
	 * so right comes before top. The sv and tv margins use this same order, while the self, scan
	 * and search margins and the padding ids go left, top, right, bottom.
	 */
	public static final int etMarginLeft = 0x7f0100ac;
	public static final int etMarginRight = 0x7f0100ad;
	public static final int etMarginTop = 0x7f0100ae;
	public static final int etTextColor = 0x7f0100a8;
	public static final int etTextSize = 0x7f0100a9;
	public static final int etWeight = 0x7f0100aa;
	public static final int fadeDegree = 0x7f010025;
	public static final int fadeDelay = 0x7f010034;
	public static final int fadeEnabled = 0x7f010024;
	public static final int fadeLength = 0x7f010035;
	public static final int fades = 0x7f010033;
	public static final int fillColor = 0x7f010004;
	/**
	 * footerColor also names a constant in the color class, with value 0x7f0c0019, while this one
	 * is 0x7f010029. Both are plain ints, so the compiler will not flag one used in place of the
	 * other.
	 */
	public static final int footerColor = 0x7f010029;
	public static final int footerIndicatorHeight = 0x7f01002c;
	public static final int footerIndicatorStyle = 0x7f01002b;
	public static final int footerIndicatorUnderlinePadding = 0x7f01002d;
	public static final int footerLineHeight = 0x7f01002a;
	public static final int footerPadding = 0x7f01002e;
	public static final int gapWidth = 0x7f010016;
	public static final int hint_value = 0x7f010043;
	public static final int innerRoundColor = 0x7f010009;
	public static final int innerRoundWidth = 0x7f01000b;
	public static final int is_show_colon = 0x7f010044;
	public static final int is_show_edit = 0x7f010046;
	public static final int keyTag = 0x7f0100a1;
	public static final int label = 0x7f010041;
	/**
	 * From labelTextSize at 0x7f010054 to labelText at 0x7f010064, the ids mostly come in
	 * label-then-value pairs, e.g. labelWeight 0x7f010056 and valueWeight 0x7f010057, with
	 * colonWeight at 0x7f010058. The margins break the pattern: labelMarginLeft and
	 * labelMarginRight take 0x7f01005f and 0x7f010060 before both value margins.
	 */
	public static final int labelBackgroundColor = 0x7f01005b;
	public static final int labelGravity = 0x7f01005d;
	public static final int labelMarginLeft = 0x7f01005f;
	public static final int labelMarginRight = 0x7f010060;
	public static final int labelText = 0x7f010064;
	public static final int labelTextColor = 0x7f010059;
	public static final int labelTextLabel = 0x7f010078;
	public static final int labelTextSize = 0x7f010054;
	public static final int labelWeight = 0x7f010056;
	public static final int label_padding_bottom = 0x7f01004c;
	public static final int label_padding_top = 0x7f01004b;
	/**
	 * Each id from label_text_backgroundImg at 0x7f010068 to label_text_view_height at 0x7f010077
	 * equals its counterpart in the 0x7f010040 to 0x7f01004f run plus 0x28. For example, label is
	 * 0x7f010041 and label_text_label is 0x7f010069, and all 16 pairs line up this way.
	 */
	public static final int label_text_backgroundImg = 0x7f010068;
	/**
	 * Despite their prefix, label_text_color and label_text_size sit in the lower run at
	 * 0x7f010047 and 0x7f010048. Their counterparts 0x28 higher are label_text_label_text_color
	 * and label_text_label_text_size.
	 */
	public static final int label_text_color = 0x7f010047;
	public static final int label_text_hint_value = 0x7f01006b;
	public static final int label_text_is_show_colon = 0x7f01006c;
	public static final int label_text_is_show_edit = 0x7f01006e;
	public static final int label_text_label = 0x7f010069;
	public static final int label_text_label_padding_bottom = 0x7f010074;
	public static final int label_text_label_padding_top = 0x7f010073;
	public static final int label_text_label_text_color = 0x7f01006f;
	public static final int label_text_label_text_size = 0x7f010070;
	public static final int label_text_size = 0x7f010048;
	public static final int label_text_value = 0x7f01006a;
	public static final int label_text_value_padding_bottom = 0x7f010076;
	public static final int label_text_value_padding_top = 0x7f010075;
	public static final int label_text_value_right_gravity = 0x7f01006d;
	public static final int label_text_value_text_color = 0x7f010071;
	public static final int label_text_value_text_size = 0x7f010072;
	public static final int label_text_view_height = 0x7f010077;
	public static final int left_img = 0x7f0100bf;
	public static final int left_label_padding_bottom = 0x7f01008f;
	public static final int left_label_padding_top = 0x7f01008e;
	public static final int left_label_text_color = 0x7f01008a;
	public static final int left_label_text_size = 0x7f01008c;
	public static final int linePosition = 0x7f01002f;
	public static final int lineWidth = 0x7f010015;
	public static final int max = 0x7f010012;
	public static final int menuDrawable = 0x7f010017;
	public static final int menuTextColor = 0x7f010019;
	public static final int menuTextSize = 0x7f010018;
	public static final int mode = 0x7f01001a;
	public static final int numTextColor = 0x7f01000d;
	public static final int numTextSize = 0x7f01000e;
	public static final int outerRoundColor = 0x7f01000a;
	public static final int outerRoundWidth = 0x7f01000c;
	/**
	 * paddingLeft, paddingTop, paddingRight and paddingBottom take 0x7f01007b to 0x7f01007e in
	 * that order, even though paddingBottom is listed first here.
	 */
	public static final int paddingBottom = 0x7f01007e;
	public static final int paddingLeft = 0x7f01007b;
	public static final int paddingRight = 0x7f01007d;
	public static final int paddingTop = 0x7f01007c;
	public static final int pageColor = 0x7f010005;
	public static final int radius = 0x7f010006;
	public static final int remark = 0x7f010011;
	public static final int remarkTextColor = 0x7f01000f;
	public static final int remarkTextSize = 0x7f010010;
	public static final int right_img = 0x7f0100c0;
	public static final int right_label_padding_bottom = 0x7f010091;
	public static final int right_label_padding_top = 0x7f010090;
	public static final int right_label_text_color = 0x7f01008b;
	public static final int right_label_text_size = 0x7f01008d;
	public static final int scanMarginBottom = 0x7f010082;
	public static final int scanMarginLeft = 0x7f01007f;
	public static final int scanMarginRight = 0x7f010081;
	public static final int scanMarginTop = 0x7f010080;
	public static final int searchMarginBottom = 0x7f010086;
	public static final int searchMarginLeft = 0x7f010083;
	public static final int searchMarginRight = 0x7f010085;
	public static final int searchMarginTop = 0x7f010084;
	public static final int select_label = 0x7f010092;
	public static final int select_value = 0x7f010093;
	public static final int selectedBold = 0x7f010030;
	public static final int selectedColor = 0x7f010001;
	public static final int selectorDrawable = 0x7f010027;
	public static final int selectorEnabled = 0x7f010026;
	public static final int selfMarginBottom = 0x7f010053;
	public static final int selfMarginLeft = 0x7f010050;
	public static final int selfMarginRight = 0x7f010052;
	public static final int selfMarginTop = 0x7f010051;
	/**
	 * Each set_ id from set_drawable_left at 0x7f010094 to set_select_value at 0x7f0100a0 is
	 * exactly 0xd above its unprefixed counterpart in the drawable_left to select_value run. For
	 * example, bgImg is 0x7f010089 and set_bgImg is 0x7f010096.
	 */
	public static final int set_bgImg = 0x7f010096;
	public static final int set_drawable_left = 0x7f010094;
	public static final int set_drawable_right = 0x7f010095;
	public static final int set_left_label_padding_bottom = 0x7f01009c;
	public static final int set_left_label_padding_top = 0x7f01009b;
	public static final int set_left_label_text_color = 0x7f010097;
	public static final int set_left_label_text_size = 0x7f010099;
	public static final int set_right_label_padding_bottom = 0x7f01009e;
	public static final int set_right_label_padding_top = 0x7f01009d;
	public static final int set_right_label_text_color = 0x7f010098;
	public static final int set_right_label_text_size = 0x7f01009a;
	public static final int set_select_label = 0x7f01009f;
	public static final int set_select_value = 0x7f0100a0;
	public static final int shadowDrawable = 0x7f010022;
	public static final int shadowWidth = 0x7f010023;
	public static final int snap = 0x7f010007;
	/**
	 * spinnerLabelText, spinnerHint, spinnerValidate and spinnerInputType hold 0x7f0100b9 to
	 * 0x7f0100bc in that order. This is the editLabel order with a label entry in front.
	 */
	public static final int spinnerHint = 0x7f0100ba;
	public static final int spinnerInputType = 0x7f0100bc;
	public static final int spinnerLabelText = 0x7f0100b9;
	public static final int spinnerValidate = 0x7f0100bb;
	public static final int strokeColor = 0x7f010008;
	public static final int strokeWidth = 0x7f010002;
	public static final int style = 0x7f010014;
	public static final int svMarginBottom = 0x7f0100a6;
	public static final int svMarginLeft = 0x7f0100a3;
	public static final int svMarginRight = 0x7f0100a4;
	public static final int svMarginTop = 0x7f0100a5;
	public static final int textIsDisplayable = 0x7f010013;
	public static final int textSize = 0x7f01007a;
	public static final int titlePadding = 0x7f010031;
	public static final int title_backgroundColor = 0x7f0100be;
	public static final int title_backgroundImg = 0x7f0100bd;
	public static final int title_height = 0x7f0100c4;
	/**
	 * title_right_text_color, at 0x7f0100c6, is the highest id in this class and ends the run that
	 * starts at title_backgroundImg, 0x7f0100bd. The color class has a constant with the same name
	 * and the unrelated value 0x7f0c003a.
	 */
	public static final int title_right_text_color = 0x7f0100c6;
	public static final int title_right_text_size = 0x7f0100c5;
	public static final int title_text_color = 0x7f0100c2;
	public static final int title_text_size = 0x7f0100c3;
	public static final int topPadding = 0x7f010032;
	public static final int touchModeAbove = 0x7f010020;
	public static final int touchModeBehind = 0x7f010021;
	/**
	 * The tv run, 0x7f0100b0 to 0x7f0100b8, mirrors the et run, 0x7f0100a7 to 0x7f0100af, with two
	 * differences: tvTextSize comes before tvTextColor while etTextColor comes before etTextSize,
	 * and its background entry is named tvBgColor.
	 */
	public static final int tvBgColor = 0x7f0100b4;
	public static final int tvGravity = 0x7f0100b0;
	public static final int tvMarginBottom = 0x7f0100b8;
	public static final int tvMarginLeft = 0x7f0100b5;
	public static final int tvMarginRight = 0x7f0100b6;
	public static final int tvMarginTop = 0x7f0100b7;
	public static final int tvTextColor = 0x7f0100b2;
	public static final int tvTextSize = 0x7f0100b1;
	public static final int tvWeight = 0x7f0100b3;
	public static final int unselectedColor = 0x7f010003;
	public static final int value = 0x7f010042;
	public static final int valueBackgroundColor = 0x7f01005c;
	public static final int valueGravity = 0x7f01005e;
	public static final int valueMarginLeft = 0x7f010061;
	public static final int valueMarginRight = 0x7f010062;
	public static final int valueTag = 0x7f0100a2;
	public static final int valueTextColor = 0x7f01005a;
	public static final int valueTextLabel = 0x7f010079;
	public static final int valueTextSize = 0x7f010055;
	public static final int valueWeight = 0x7f010057;
	public static final int value_padding_bottom = 0x7f01004e;
	public static final int value_padding_top = 0x7f01004d;
	public static final int value_right_gravity = 0x7f010045;
	public static final int value_text_color = 0x7f010049;
	public static final int value_text_size = 0x7f01004a;
	public static final int viewAbove = 0x7f01001b;
	public static final int viewBehind = 0x7f01001c;
	public static final int viewPagerTitleBackgroundColor = 0x7f01003f;
	public static final int viewPagerTitleSlideLineColor = 0x7f01003c;
	public static final int viewPagerTitleTextColor = 0x7f01003d;
	public static final int viewPagerTitleTextSize = 0x7f01003e;
	public static final int view_height = 0x7f01004f;
	public static final int vpiCirclePageIndicatorStyle = 0x7f010036;
	public static final int vpiIconPageIndicatorStyle = 0x7f010037;
	public static final int vpiLinePageIndicatorStyle = 0x7f010038;
	/**
	 * vpiTabPageIndicatorStyle is 0x7f01003a, above vpiTitlePageIndicatorStyle at 0x7f010039 even
	 * though it is listed first. The six vpi style ids fill 0x7f010036 to 0x7f01003b.
	 */
	public static final int vpiTabPageIndicatorStyle = 0x7f01003a;
	public static final int vpiTitlePageIndicatorStyle = 0x7f010039;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f01003b;
}
