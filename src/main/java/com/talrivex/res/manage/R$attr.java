/*
 * Binds each named attribute to a fixed int id held as a compile-time constant, so callers compile
 * the number into their own code and must be recompiled to see a change. Every value lies between
 * 2130771968 for centered and 2130772166 for title_right_text_color, a span no other table here
 * reaches into. Names are sorted, but values follow another order: arrow_img, listed first, holds
 * 2130772161, near the top of the span. Related names mostly take consecutive values, and two
 * prefixed families repeat other names at a fixed offset, so sorting by number shows groups that
 * the listing scatters.
 */
package com.talrivex.res.manage;

public final class R$attr {
    public static final int arrow_img = 2130772161;
    /**
     * backgroundImg at 2130772032 opens an unbroken run through label, value, hint_value,
     * value_right_gravity, the two is_show_ names, label_text_color, label_text_size, the
     * value_text_ and padding names and view_height, which ends it at 2130772047.
     */
    public static final int backgroundImg = 2130772032;
    /**
     * behindOffset, behindWidth and behindScrollScale hold 2130771997, 2130771998 and 2130771999,
     * so by value behindWidth comes before behindScrollScale, the reverse of the listing.
     */
    public static final int behindOffset = 2130771997;
    public static final int behindScrollScale = 2130771999;
    public static final int behindWidth = 2130771998;
    public static final int bgImg = 2130772105;
    /**
     * centered holds the lowest value in the table; selectedColor, strokeWidth, unselectedColor,
     * fillColor, pageColor, radius, snap and strokeColor follow it as 2130771969 to 2130771976.
     */
    public static final int centered = 2130771968;
    public static final int clipPadding = 2130772008;
    public static final int colonVisible = 2130772067;
    public static final int colonWeight = 2130772056;
    public static final int drawable_left = 2130772103;
    public static final int drawable_right = 2130772104;
    /**
     * By value the order is Hint 2130772069, Validate 2130772070, InputType 2130772071, right
     * after labelText at 2130772068; the spinner names keep the same order after spinnerLabelText
     * at 2130772153, from 2130772154 to 2130772156.
     */
    public static final int editLabelHint = 2130772069;
    public static final int editLabelInputType = 2130772071;
    public static final int editLabelValidate = 2130772070;
    /**
     * The nine et names form one run from etGravity at 2130772135 to etMarginBottom at 2130772143,
     * with margins ordered Left, Right, Top, Bottom. The tv names repeat that layout from
     * 2130772144 to 2130772152, except that tvTextSize comes before tvTextColor.
     */
    public static final int etBackgroundColor = 2130772139;
    public static final int etGravity = 2130772135;
    public static final int etMarginBottom = 2130772143;
    public static final int etMarginLeft = 2130772140;
    public static final int etMarginRight = 2130772141;
    public static final int etMarginTop = 2130772142;
    public static final int etTextColor = 2130772136;
    public static final int etTextSize = 2130772137;
    public static final int etWeight = 2130772138;
    /**
     * The fade names fall into two runs: fadeEnabled and fadeDegree at 2130772004 and 2130772005,
     * then fades, fadeDelay and fadeLength at 2130772019 to 2130772021.
     */
    public static final int fadeDegree = 2130772005;
    public static final int fadeDelay = 2130772020;
    public static final int fadeEnabled = 2130772004;
    public static final int fadeLength = 2130772021;
    public static final int fades = 2130772019;
    public static final int fillColor = 2130771972;
    /**
     * By value the footer names go Color 2130772009, LineHeight, IndicatorStyle, IndicatorHeight,
     * IndicatorUnderlinePadding, then Padding 2130772014, one apart each.
     */
    public static final int footerColor = 2130772009;
    public static final int footerIndicatorHeight = 2130772012;
    public static final int footerIndicatorStyle = 2130772011;
    public static final int footerIndicatorUnderlinePadding = 2130772013;
    public static final int footerLineHeight = 2130772010;
    public static final int footerPadding = 2130772014;
    public static final int gapWidth = 2130771990;
    public static final int hint_value = 2130772035;
    /**
     * innerRoundColor at 2130771977 opens a run through outerRoundColor, the two round widths, the
     * num and remark names, max, textIsDisplayable and style, which closes it at 2130771988.
     */
    public static final int innerRoundColor = 2130771977;
    public static final int innerRoundWidth = 2130771979;
    public static final int is_show_colon = 2130772036;
    public static final int is_show_edit = 2130772038;
    public static final int keyTag = 2130772129;
    public static final int label = 2130772033;
    /**
     * The label and value names pair up by value, label first: labelTextSize 2130772052 with
     * valueTextSize 2130772053, labelWeight with valueWeight, and so on through the gravities.
     * colonWeight at 2130772056 and colonVisible at 2130772067 fall inside the run, and labelText
     * closes it at 2130772068.
     */
    public static final int labelBackgroundColor = 2130772059;
    public static final int labelGravity = 2130772061;
    public static final int labelMarginLeft = 2130772063;
    public static final int labelMarginRight = 2130772064;
    public static final int labelText = 2130772068;
    public static final int labelTextColor = 2130772057;
    /**
     * labelTextLabel, valueTextLabel and textSize hold 2130772088 to 2130772090, right after
     * label_text_view_height at 2130772087.
     */
    public static final int labelTextLabel = 2130772088;
    public static final int labelTextSize = 2130772052;
    public static final int labelWeight = 2130772054;
    public static final int label_padding_bottom = 2130772044;
    public static final int label_padding_top = 2130772043;
    /**
     * Apart from label_text_color and label_text_size, each label_text_ name sits exactly 40 above
     * the name left by dropping that prefix, keeping the same order: label_text_hint_value
     * 2130772075 is hint_value 2130772035 plus 40, and label_text_label_text_color 2130772079 is
     * label_text_color 2130772039 plus 40.
     */
    public static final int label_text_backgroundImg = 2130772072;
    public static final int label_text_color = 2130772039;
    public static final int label_text_hint_value = 2130772075;
    public static final int label_text_is_show_colon = 2130772076;
    public static final int label_text_is_show_edit = 2130772078;
    public static final int label_text_label = 2130772073;
    public static final int label_text_label_padding_bottom = 2130772084;
    public static final int label_text_label_padding_top = 2130772083;
    public static final int label_text_label_text_color = 2130772079;
    public static final int label_text_label_text_size = 2130772080;
    public static final int label_text_size = 2130772040;
    public static final int label_text_value = 2130772074;
    public static final int label_text_value_padding_bottom = 2130772086;
    public static final int label_text_value_padding_top = 2130772085;
    public static final int label_text_value_right_gravity = 2130772077;
    public static final int label_text_value_text_color = 2130772081;
    public static final int label_text_value_text_size = 2130772082;
    public static final int label_text_view_height = 2130772087;
    /**
     * left_img, right_img and arrow_img take 2130772159 to 2130772161, between
     * title_backgroundColor at 2130772158 and title_text_color at 2130772162.
     */
    public static final int left_img = 2130772159;
    public static final int left_label_padding_bottom = 2130772111;
    public static final int left_label_padding_top = 2130772110;
    /**
     * By value the left_ and right_ label names interleave as text color then text size, left
     * before right, followed by both left paddings and then both right paddings. Together they
     * span 2130772106 to 2130772113, just after bgImg at 2130772105.
     */
    public static final int left_label_text_color = 2130772106;
    public static final int left_label_text_size = 2130772108;
    public static final int linePosition = 2130772015;
    public static final int lineWidth = 2130771989;
    public static final int max = 2130771986;
    public static final int menuDrawable = 2130771991;
    public static final int menuTextColor = 2130771993;
    public static final int menuTextSize = 2130771992;
    public static final int mode = 2130771994;
    public static final int numTextColor = 2130771981;
    public static final int numTextSize = 2130771982;
    public static final int outerRoundColor = 2130771978;
    public static final int outerRoundWidth = 2130771980;
    /**
     * The padding names, then the scan and search margins, fill 2130772091 to 2130772102 in blocks
     * of four ordered Left, Top, Right, Bottom, as selfMargin does; the et, tv and sv margins
     * instead go Left, Right, Top, Bottom.
     */
    public static final int paddingBottom = 2130772094;
    public static final int paddingLeft = 2130772091;
    public static final int paddingRight = 2130772093;
    public static final int paddingTop = 2130772092;
    public static final int pageColor = 2130771973;
    public static final int radius = 2130771974;
    public static final int remark = 2130771985;
    public static final int remarkTextColor = 2130771983;
    public static final int remarkTextSize = 2130771984;
    public static final int right_img = 2130772160;
    public static final int right_label_padding_bottom = 2130772113;
    public static final int right_label_padding_top = 2130772112;
    public static final int right_label_text_color = 2130772107;
    public static final int right_label_text_size = 2130772109;
    public static final int scanMarginBottom = 2130772098;
    public static final int scanMarginLeft = 2130772095;
    public static final int scanMarginRight = 2130772097;
    public static final int scanMarginTop = 2130772096;
    public static final int searchMarginBottom = 2130772102;
    public static final int searchMarginLeft = 2130772099;
    public static final int searchMarginRight = 2130772101;
    public static final int searchMarginTop = 2130772100;
    public static final int select_label = 2130772114;
    public static final int select_value = 2130772115;
    public static final int selectedBold = 2130772016;
    public static final int selectedColor = 2130771969;
    public static final int selectorDrawable = 2130772007;
    public static final int selectorEnabled = 2130772006;
    public static final int selfMarginBottom = 2130772051;
    public static final int selfMarginLeft = 2130772048;
    public static final int selfMarginRight = 2130772050;
    public static final int selfMarginTop = 2130772049;
    /**
     * Each set_ name sits exactly 13 above the name left by dropping that prefix:
     * set_drawable_left 2130772116 is drawable_left 2130772103 plus 13, and set_select_value
     * 2130772128 is select_value 2130772115 plus 13. keyTag and valueTag follow at 2130772129 and
     * 2130772130.
     */
    public static final int set_bgImg = 2130772118;
    public static final int set_drawable_left = 2130772116;
    public static final int set_drawable_right = 2130772117;
    public static final int set_left_label_padding_bottom = 2130772124;
    public static final int set_left_label_padding_top = 2130772123;
    public static final int set_left_label_text_color = 2130772119;
    public static final int set_left_label_text_size = 2130772121;
    public static final int set_right_label_padding_bottom = 2130772126;
    public static final int set_right_label_padding_top = 2130772125;
    public static final int set_right_label_text_color = 2130772120;
    public static final int set_right_label_text_size = 2130772122;
    public static final int set_select_label = 2130772127;
    public static final int set_select_value = 2130772128;
    public static final int shadowDrawable = 2130772002;
    public static final int shadowWidth = 2130772003;
    public static final int snap = 2130771975;
    public static final int spinnerHint = 2130772154;
    public static final int spinnerInputType = 2130772156;
    public static final int spinnerLabelText = 2130772153;
    public static final int spinnerValidate = 2130772155;
    public static final int strokeColor = 2130771976;
    public static final int strokeWidth = 2130771970;
    public static final int style = 2130771988;
    /**
     * The sv margins at 2130772131 to 2130772134 sit between valueTag and etGravity by value.
     */
    public static final int svMarginBottom = 2130772134;
    public static final int svMarginLeft = 2130772131;
    public static final int svMarginRight = 2130772132;
    public static final int svMarginTop = 2130772133;
    public static final int textIsDisplayable = 2130771987;
    public static final int textSize = 2130772090;
    public static final int titlePadding = 2130772017;
    /**
     * The title_ names split around left_img, right_img and arrow_img: the background pair holds
     * 2130772157 and 2130772158, and the rest hold 2130772162 to 2130772166, where
     * title_right_text_color is the table's highest value.
     */
    public static final int title_backgroundColor = 2130772158;
    public static final int title_backgroundImg = 2130772157;
    public static final int title_height = 2130772164;
    public static final int title_right_text_color = 2130772166;
    public static final int title_right_text_size = 2130772165;
    public static final int title_text_color = 2130772162;
    public static final int title_text_size = 2130772163;
    public static final int topPadding = 2130772018;
    public static final int touchModeAbove = 2130772000;
    public static final int touchModeBehind = 2130772001;
    public static final int tvBgColor = 2130772148;
    public static final int tvGravity = 2130772144;
    public static final int tvMarginBottom = 2130772152;
    public static final int tvMarginLeft = 2130772149;
    public static final int tvMarginRight = 2130772150;
    public static final int tvMarginTop = 2130772151;
    public static final int tvTextColor = 2130772146;
    public static final int tvTextSize = 2130772145;
    public static final int tvWeight = 2130772147;
    public static final int unselectedColor = 2130771971;
    public static final int value = 2130772034;
    public static final int valueBackgroundColor = 2130772060;
    public static final int valueGravity = 2130772062;
    public static final int valueMarginLeft = 2130772065;
    public static final int valueMarginRight = 2130772066;
    public static final int valueTag = 2130772130;
    public static final int valueTextColor = 2130772058;
    public static final int valueTextLabel = 2130772089;
    public static final int valueTextSize = 2130772053;
    public static final int valueWeight = 2130772055;
    public static final int value_padding_bottom = 2130772046;
    public static final int value_padding_top = 2130772045;
    public static final int value_right_gravity = 2130772037;
    public static final int value_text_color = 2130772041;
    public static final int value_text_size = 2130772042;
    public static final int viewAbove = 2130771995;
    public static final int viewBehind = 2130771996;
    /**
     * The four viewPagerTitle names take 2130772028 to 2130772031, ordered SlideLineColor,
     * TextColor, TextSize, BackgroundColor, so backgroundImg at 2130772032 comes right after them.
     */
    public static final int viewPagerTitleBackgroundColor = 2130772031;
    public static final int viewPagerTitleSlideLineColor = 2130772028;
    public static final int viewPagerTitleTextColor = 2130772029;
    public static final int viewPagerTitleTextSize = 2130772030;
    public static final int view_height = 2130772047;
    /**
     * The six vpi style names hold 2130772022 to 2130772027 with the Title style before the Tab
     * style, directly after fadeLength at 2130772021.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772022;
    public static final int vpiIconPageIndicatorStyle = 2130772023;
    public static final int vpiLinePageIndicatorStyle = 2130772024;
    public static final int vpiTabPageIndicatorStyle = 2130772026;
    public static final int vpiTitlePageIndicatorStyle = 2130772025;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772027;
}
