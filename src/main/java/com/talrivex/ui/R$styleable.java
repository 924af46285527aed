/*
 * Maps attribute resource ids into lookup tables for view widgets. Each int[] lists attribute ids:
 * framework ones from android.R.attr and app-defined ones as literal ints. Each companion int
 * constant is the zero-based position of one attribute in its array. A TypedArray obtained with
 * one of these arrays returns its values in the same order, so passing the matching constant to a
 * getter such as getColor or getDimension reads that attribute. An array and its constants must
 * therefore change together, since inserting, removing or reordering an entry shifts every later
 * position.
 */
package com.talrivex.ui;

/**
 * Holds only static final fields and no methods, so each member is either an id table or an index
 * into one of those tables.
 */
public final class R$styleable {
		/**
		 * Attributes for a {@link View}.
		 */
		public static final int[] view_styleable = { //
		android.R.attr.id, //
				android.R.attr.tag, //
				android.R.attr.scrollX, //
				android.R.attr.scrollY, //
				android.R.attr.background, //
				android.R.attr.paddingLeft, //
				android.R.attr.paddingTop, //
				android.R.attr.paddingRight, //
				android.R.attr.paddingBottom, //
				android.R.attr.focusable, //
				android.R.attr.visibility,//
				android.R.attr.clickable,  //
				android.R.attr.minWidth,  //
				android.R.attr.minHeight //
		};
		/**
		 * Indices 0 to 13 follow view_styleable's fourteen entries in order. For example,
		 * view_styleable[4] is android.R.attr.background, so index 4 on a TypedArray built from
		 * this array reads the background value.
		 */
		public static final int view_styleable_android_id = 0;
		public static final int view_styleable_android_tag = 1;
		public static final int view_styleable_android_scrollX = 2;
		public static final int view_styleable_android_scrollY = 3;
		/**
		 * Background sits between scrollY and the four paddings, so the padding indices start at 5
		 * rather than 4.
		 */
		public static final int view_styleable_android_background = 4;
		public static final int view_styleable_android_paddingLeft = 5;
		public static final int view_styleable_android_paddingTop = 6;
		public static final int view_styleable_android_paddingRight = 7;
		public static final int view_styleable_android_paddingBottom = 8;
		/**
		 * Positions 9 to 11 hold three flags or states, but each is still read by index through
		 * the TypedArray, so the getter chosen must suit the attribute's format.
		 */
		public static final int view_styleable_android_focusable = 9;
		public static final int view_styleable_android_visibility = 10;
		public static final int view_styleable_android_clickable = 11;
		public static final int view_styleable_android_minWidth = 12;
		/**
		 * This is the last valid index; the array has fourteen entries, so 13 is the highest
		 * position that exists.
		 */
		public static final int view_styleable_android_minHeight = 13;

		/**
		 * Attributes for a {@link TextView}.
		 */
		public static final int[] text_view_styleable = { //
		android.R.attr.enabled, //是否可用
				android.R.attr.textSize, //字体大小
				android.R.attr.textColor,//字体颜色
				android.R.attr.textColorHint,//提示文字颜色
				android.R.attr.maxWidth,//字体外框最大宽度
				android.R.attr.maxHeight,//字体外框最大高度 
				android.R.attr.text, //文字
				android.R.attr.hint,//提示文字 
				android.R.attr.textScaleX,// 文字水平缩放比例
				android.R.attr.cursorVisible,//光标是否可见 
				android.R.attr.maxLines,//最大行数
				android.R.attr.lines, //默认行数 
				android.R.attr.height,//高度
				android.R.attr.width//宽度
		};
		/**
		 * Indices 0 to 13 follow text_view_styleable's fourteen entries in their written order,
		 * with enabled first and width last.
		 */
		public static final int text_view_styleable_android_enabled = 0;
		public static final int text_view_styleable_android_textSize = 1;
		public static final int text_view_styleable_android_textColor = 2;
		public static final int text_view_styleable_android_textColorHint = 3;
		public static final int text_view_styleable_android_maxWidth = 4;
		public static final int text_view_styleable_android_maxHeight = 5;
		/**
		 * The text and hint values sit at 6 and 7, after the size, color and bound entries, so
		 * they are read by index with a text getter rather than by name.
		 */
		public static final int text_view_styleable_android_text = 6;
		public static final int text_view_styleable_android_hint = 7;
		public static final int text_view_styleable_android_textScaleX = 8;
		public static final int text_view_styleable_android_cursorVisible = 9;
		public static final int text_view_styleable_android_maxLines = 10;
		public static final int text_view_styleable_android_lines = 11;
		public static final int text_view_styleable_android_height = 12;
		/**
		 * Width and height are stored at 13 and 12 in that order, height before width, exactly as
		 * the array lists them.
		 */
		public static final int text_view_styleable_android_width = 13;

		/**
		 * Attributes for a {@link ListView}.
		 */
		public static final int[] listview_styleable = { //
		android.R.attr.scrollbars, android.R.attr.fadingEdgeLength, android.R.attr.listSelector, android.R.attr.stackFromBottom, // 启用该功能后，整个列表内的项目都被底部对齐。
				android.R.attr.transcriptMode, // 为指定的传性模式 一般为"normal"或"alwaysScroll"
				android.R.attr.cacheColorHint, //
				android.R.attr.divider, android.R.attr.dividerHeight,//
				android.R.attr.choiceMode, android.R.attr.fastScrollEnabled,//当内容较多时 会在长滚动条右侧出现滚动块，如操作联系人效果
				android.R.attr.fadeScrollbars //自动隐藏ListView 的滚动条
		};
		/**
		 * Indices 0 to 10 cover listview_styleable's eleven entries. The first four attributes
		 * share one source row, so the positions are counted across rows rather than one per row.
		 */
		public static final int listview_styleable_android_scrollbars = 0;
		public static final int listview_styleable_android_fadingEdgeLength = 1;
		public static final int listview_styleable_android_listSelector = 2;
		public static final int listview_styleable_android_stackFromBottom = 3;
		public static final int listview_styleable_android_transcriptMode = 4;
		public static final int listview_styleable_android_cacheColorHint = 5;
		/**
		 * Divider and dividerHeight are adjacent at 6 and 7 because they share a row in the array.
		 */
		public static final int listview_styleable_android_divider = 6;
		public static final int listview_styleable_android_dividerHeight = 7;
		public static final int listview_styleable_android_choiceMode = 8;
		public static final int listview_styleable_android_fastScrollEnabled = 9;
		/**
		 * fadeScrollbars is the eleventh and final entry, so 10 is the largest index valid for
		 * this array.
		 */
		public static final int listview_styleable_android_fadeScrollbars = 10;

		/**
		 * Attributes for a {@link ImageView}.
		 * <ul>
		 * <li>{@link android.R.attr#scaleType}</li>
		 * <li>{@link android.R.attr#adjustViewBounds}</li>
		 * </ul>
		 */
		public static final int[] imageview_styleable = { //
		android.R.attr.scaleType, android.R.attr.adjustViewBounds };
		/**
		 * imageview_styleable has only two entries: scaleType at 0 and adjustViewBounds at 1.
		 */
		public static final int imageview_styleable_android_scaleType = 0;
		public static final int imageview_styleable_android_adjustViewBounds = 1;
		/**
		 * Attributes for a {@link GridView}.
		 */
		public static final int[] gridview_styleable = { //
		android.R.attr.scrollbars, //
				android.R.attr.fadingEdgeLength, //
				android.R.attr.listSelector, android.R.attr.drawSelectorOnTop, android.R.attr.stackFromBottom, //
				android.R.attr.transcriptMode, // 为指定的传性模式 一般为"normal"或"alwaysScroll"
				android.R.attr.cacheColorHint, //
				android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing, //
				android.R.attr.stretchMode, android.R.attr.columnWidth, android.R.attr.numColumns, //
				android.R.attr.fastScrollEnabled // 当内容较多时 会在长滚动条右侧出现滚动块，如操作联系人效果
		};
		/**
		 * gridview_styleable repeats listview's first three attributes at the same positions 0 to
		 * 2. It then inserts drawSelectorOnTop at 3, which pushes the entries after it one place
		 * later. stackFromBottom is therefore at 3 in the list table but at 4 here, so the two
		 * index sets cannot be swapped.
		 */
		public static final int gridview_styleable_android_scrollbars = 0;
		public static final int gridview_styleable_android_fadingEdgeLength = 1;
		public static final int gridview_styleable_android_listSelector = 2;
		public static final int gridview_styleable_android_drawSelectorOnTop = 3;
		public static final int gridview_styleable_android_stackFromBottom = 4;
		public static final int gridview_styleable_android_transcriptMode = 5;
		/**
		 * cacheColorHint is at 5 in the list table and at 6 here, another effect of the inserted
		 * drawSelectorOnTop entry.
		 */
		public static final int gridview_styleable_android_cacheColorHint = 6;
		public static final int gridview_styleable_android_horizontalSpacing = 7;
		public static final int gridview_styleable_android_verticalSpacing = 8;
		public static final int gridview_styleable_android_stretchMode = 9;
		public static final int gridview_styleable_android_columnWidth = 10;
		public static final int gridview_styleable_android_numColumns = 11;
		/**
		 * fastScrollEnabled closes the grid array at 12, giving thirteen entries in total.
		 */
		public static final int gridview_styleable_android_fastScrollEnabled = 12;

		/**
		 * Attributes for the title bar.
		 */
		public static final int[] titlebar = { //
		2130772157, 2130772158, 2130772159, // backgroundImg, backgroundColor, leftImg
				2130772160, 2130772161, 2130772162, 2130772163,// rightImg, arrowImg, textColor, textSize
				2130772164, 2130772165, 2130772166, // height, rightTextSize, rightTextColor
		};
		/**
		 * titlebar holds ten app-defined ids and no framework attribute. These constants follow
		 * the order given by the array's inline comments, from index 0 for the background image to
		 * index 9 for the right-hand text color.
		 */
		public static final int titlebar_title_backgroundImg = 0;
		public static final int titlebar_title_backgroundColor = 1;
		public static final int titlebar_left_img = 2;
		public static final int titlebar_right_img = 3;
		public static final int titlebar_arrow_img = 4;
		/**
		 * Indices 5 and 6 are the title text color and size, taken from the second row of the
		 * array.
		 */
		public static final int titlebar_title_text_color = 5;
		public static final int titlebar_title_text_size = 6;
		/**
		 * Height comes after the title text attributes at 7, and the two right-hand text entries
		 * follow it at 8 and 9.
		 */
		public static final int titlebar_title_height = 7;
		public static final int titlebar_title_right_text_size = 8;
		public static final int titlebar_title_right_text_color = 9;

		/**
		 * Thirteen app-defined ids with consecutive values, so the constants below run 0 to 12 in
		 * the same order. The first row holds the two drawables and a background, the next two
		 * rows hold four text entries and four paddings, and the final row holds the label and
		 * value.
		 */
		public static final int[] select_item = { //
		2130772103, 2130772104, 2130772105,// drawableLeft, drawableRight, bgImg
				2130772106, 2130772107, 2130772108, 2130772109,// label text colors and sizes
				2130772110, 2130772111, 2130772112, 2130772113,// label paddings
				2130772114, 2130772115 }; // selectLabel, selectValue
		public static final int select_item_drawable_left = 0;
		public static final int select_item_drawable_right = 1;
		public static final int select_item_bgImg = 2;
		/**
		 * The four text entries at 3 to 6 put both colors first and then both sizes. For example,
		 * the left label's size is at 5, not 4.
		 */
		public static final int select_item_left_label_text_color = 3;
		public static final int select_item_right_label_text_color = 4;
		public static final int select_item_left_label_text_size = 5;
		public static final int select_item_right_label_text_size = 6;
		/**
		 * The four paddings at 7 to 10 give top and bottom for the left label first, then top and
		 * bottom for the right label.
		 */
		public static final int select_item_left_label_padding_top = 7;
		public static final int select_item_left_label_padding_bottom = 8;
		public static final int select_item_right_label_padding_top = 9;
		public static final int select_item_right_label_padding_bottom = 10;
		/**
		 * The last two slots, 11 and 12, carry the label and value entries.
		 */
		public static final int select_item_select_label = 11;
		public static final int select_item_select_value = 12;

		/**
		 * Uses the same thirteen-slot layout as select_item, but with its own id range running
		 * from 2130772116 to 2130772128.
		 */
		public static final int[] setting_select_item = { //
		2130772116, 2130772117, 2130772118,// drawableLeft, drawableRight, bgImg
				2130772119, 2130772120, 2130772121, 2130772122,// label text colors and sizes
				2130772123, 2130772124, 2130772125, 2130772126,// label paddings
				2130772127, 2130772128 }; // selectLabel, selectValue
		/**
		 * These constants hold the same numbers as the select_item ones, slot for slot. For
		 * example, both background constants equal 2, so either constant reads the matching slot
		 * in either table. The ids themselves differ, though, so the array passed when obtaining
		 * the TypedArray decides which attributes are read.
		 */
		public static final int setting_select_item_set_drawable_left = 0;
		public static final int setting_select_item_set_drawable_right = 1;
		public static final int setting_select_item_set_bgImg = 2;
		public static final int setting_select_item_set_left_label_text_color = 3;
		public static final int setting_select_item_set_right_label_text_color = 4;
		public static final int setting_select_item_set_left_label_text_size = 5;
		public static final int setting_select_item_set_right_label_text_size = 6;
		public static final int setting_select_item_set_left_label_padding_top = 7;
		public static final int setting_select_item_set_left_label_padding_bottom = 8;
		public static final int setting_select_item_set_right_label_padding_top = 9;
		public static final int setting_select_item_set_right_label_padding_bottom = 10;
		public static final int setting_select_item_set_select_label = 11;
		public static final int setting_select_item_set_select_value = 12;

		/**
		 * Sixteen app-defined ids, indexed from 0 to 15 by the edit_labeltext constants declared
		 * further down. From position 7 onward, the entries come in pairs, one pair for each row
		 * of the array.
		 */
		public static final int[] edit_labeltext = { //
		2130772032, //标题栏图片ID
				2130772033, //标题栏左侧文字
				2130772034, //标题栏右侧文字
				2130772035, //value的提示文字
				2130772036, //是否显示分号
				2130772037, //标题栏右侧文字对齐方式
				2130772038, //是否显示编辑框
				2130772039, 2130772040, //标题栏左侧文字字体大小
				2130772041, 2130772042, //标题栏右侧文字字体大小
				2130772043, 2130772044, //标题栏左侧文字的内间距
				2130772045, 2130772046, //标题栏右侧文字的内间距
				2130772047 //标题栏的高度
		};
		/**
		 * A four-entry table whose ids are the first four entries of edit_labeltext, in the same
		 * order.
		 */
		public static final int[] edit_labeltext4FrameWork = { //
		2130772032, //标题栏图片ID
				2130772033, //标题栏左侧文字
				2130772034, //标题栏右侧文字
				2130772035, //value的提示文字
		};
		/**
		 * These four constants equal edit_labeltext's first four (0 to 3). Indices 4 to 15 lie
		 * past the end of a TypedArray obtained with this shorter array, so only 0 to 3 can be
		 * used with it.
		 */
		public static final int edit_labeltext4FrameWork_backgroundImg = 0;
		public static final int edit_labeltext4FrameWork_label = 1;
		public static final int edit_labeltext4FrameWork_value = 2;
		public static final int edit_labeltext4FrameWork_hint_value = 3;
		/**
		 * Indices for the full sixteen-entry edit_labeltext table. Positions 0 to 3 match the
		 * four-entry table above.
		 */
		public static final int edit_labeltext_backgroundImg = 0;
		public static final int edit_labeltext_label = 1;
		public static final int edit_labeltext_value = 2;
		public static final int edit_labeltext_hint_value = 3;
		public static final int edit_labeltext_is_show_colon = 4;
		public static final int edit_labeltext_value_right_gravity = 5;
		public static final int edit_labeltext_is_show_edit = 6;
		/**
		 * Positions 7 to 14 come in pairs that match the array's two-id rows: 7 and 8, then 9 and
		 * 10, and so on. The constant names assign each slot in a pair to a color, size or padding
		 * for the label or the value.
		 */
		public static final int edit_labeltext_label_text_color = 7;
		public static final int edit_labeltext_label_text_size = 8;
		public static final int edit_labeltext_value_text_color = 9;
		public static final int edit_labeltext_value_text_size = 10;
		public static final int edit_labeltext_label_padding_top = 11;
		public static final int edit_labeltext_label_padding_bottom = 12;
		public static final int edit_labeltext_value_padding_top = 13;
		public static final int edit_labeltext_value_padding_bottom = 14;
		/**
		 * The view height is the single final entry, at 15.
		 */
		public static final int edit_labeltext_view_height = 15;

		/**
		 * Uses the same sixteen-slot layout as edit_labeltext, with a separate id range from
		 * 2130772072 to 2130772087.
		 */
		public static final int[] label_text_view = { //
		2130772072, //标题栏图片ID
				2130772073, //标题栏左侧文字
				2130772074, //标题栏右侧文字
				2130772075, //value的提示文字
				2130772076, //是否显示分号
				2130772077, //标题栏右侧文字对齐方式
				2130772078, //是否显示编辑框
				2130772079, 2130772080, //标题栏左侧文字字体大小
				2130772081, 2130772082, //标题栏右侧文字字体大小
				2130772083, 2130772084, //标题栏左侧文字的内间距
				2130772085, 2130772086, //标题栏右侧文字的内间距
				2130772087 //标题栏的高度
		};
		/**
		 * These constants repeat the values of the edit_labeltext indices in the same order, 0 to
		 * 15, so the slot meanings line up between the two tables.
		 */
		public static final int label_text_view_label_text_backgroundImg = 0;
		public static final int label_text_view_label_text_label = 1;
		public static final int label_text_view_label_text_value = 2;
		public static final int label_text_view_label_text_hint_value = 3;
		public static final int label_text_view_label_text_is_show_colon = 4;
		public static final int label_text_view_label_text_value_right_gravity = 5;
		public static final int label_text_view_label_text_is_show_edit = 6;
		/**
		 * As in edit_labeltext, slots 7 to 14 pair up by row, and the names place the label's
		 * entries before the value's.
		 */
		public static final int label_text_view_label_text_label_text_color = 7;
		public static final int label_text_view_label_text_label_text_size = 8;
		public static final int label_text_view_label_text_value_text_color = 9;
		public static final int label_text_view_label_text_value_text_size = 10;
		public static final int label_text_view_label_text_label_padding_top = 11;
		public static final int label_text_view_label_text_label_padding_bottom = 12;
		public static final int label_text_view_label_text_value_padding_top = 13;
		public static final int label_text_view_label_text_value_padding_bottom = 14;
		public static final int label_text_view_label_text_view_height = 15;

		/**
		 * Sixteen entries: three framework attributes at 0 to 2, followed by thirteen app-defined
		 * ids at 3 to 15. The app ids are consecutive, so id = 2130772087 + index for those slots.
		 * For example, index 3 gives 2130772090.
		 */
		public static final int[] qrscansearchview_styleable = { //
				android.R.attr.enabled, android.R.attr.textColor, android.R.attr.background, //
				2130772090,// textSize
				2130772091, 2130772092, // paddingLeft, paddingTop
				2130772093, 2130772094, // paddingRight, paddingBottom
				2130772095, 2130772096, // scanMarginLeft, scanMarginTop
				2130772097, 2130772098, // scanMarginRight, scanMarginBottom
				2130772099, 2130772100, // searchMarginLeft, searchMarginTop
				2130772101, 2130772102 // searchMarginRight, searchMarginBottom
		};
		public static final int qrscansearchview_styleable_android_enabled = 0;
		public static final int qrscansearchview_styleable_android_textColor = 1;
		public static final int qrscansearchview_styleable_android_background = 2;
		/**
		 * Slot 3 holds an app-defined id, not android.R.attr.textSize, so the value read here
		 * comes from the app's own attribute. The same applies to the four paddings at 4 to 7.
		 */
		public static final int qrscansearchview_styleable_textSize = 3;
		public static final int qrscansearchview_styleable_paddingLeft = 4;
		public static final int qrscansearchview_styleable_paddingTop = 5;
		public static final int qrscansearchview_styleable_paddingRight = 6;
		public static final int qrscansearchview_styleable_paddingBottom = 7;
		/**
		 * The scan margins occupy 8 to 11 in left, top, right, bottom order.
		 */
		public static final int qrscansearchview_styleable_scanMarginLeft = 8;

		public static final int qrscansearchview_styleable_scanMarginTop = 9;
		public static final int qrscansearchview_styleable_scanMarginRight = 10;
		public static final int qrscansearchview_styleable_scanMarginBottom = 11;

		/**
		 * The search margins follow at 12 to 15 in the same left, top, right, bottom order, ending
		 * the array.
		 */
		public static final int qrscansearchview_styleable_searchMarginLeft = 12;
		public static final int qrscansearchview_styleable_searchMarginTop = 13;
		public static final int qrscansearchview_styleable_searchMarginRight = 14;
		public static final int qrscansearchview_styleable_searchMarginBottom = 15;
		//labeltextview 组件的属性样式
		public final static int[] labeltextview_styleable = new int[] { 
		android.R.attr.gravity, android.R.attr.background, 
		2130772048,
		2130772049, 2130772050, 2130772051, 
		2130772052, 
		2130772053, 
		2130772054, 2130772055, 2130772056, 
		2130772057,
		2130772058,
		2130772059, 2130772060, 
		2130772061,2130772062,
		2130772063,2130772064,
		2130772065,2130772066,
		2130772067,
		2130772088, 
		2130772089 };
		/**
		 * labeltextview_styleable has twenty-four entries. Gravity and background come from the
		 * framework at 0 and 1, and app-defined ids fill positions 2 to 23.
		 */
		public final static int labeltextview_styleable_android_gravity = 0;// 外边中gravity
		public final static int labeltextview_styleable_android_background =1;// 外边框的background
		/**
		 * The four self margins at 2 to 5 are read from ids 2130772048 to 2130772051.
		 */
		public final static int labeltextview_styleable_selfMarginLeft = 2;// y支持:ILabelTextView接口控件的左外边距
		public final static int labeltextview_styleable_selfMarginTop = 3;// support:ILabelTextView接口控件的上外边距
		public final static int labeltextview_styleable_selfMarginRight = 4;// support:ILabelTextView接口控件的右外边距
		public final static int labeltextview_styleable_selfMarginBottom = 5;// support:ILabelTextView接口控件的下外边距
		public final static int labeltextview_styleable_labelTextSize = 6;// support:ILabelTextView的label字体大小
		public final static int labeltextview_styleable_valueTextSize = 7;// support:ILabelTextView的value字体大小
		/**
		 * The three weights at 8 to 10 share one row of the array, so they are adjacent.
		 */
		public final static int labeltextview_styleable_labelWeight = 8;// support:ILabelTextView的label占比权重
		public final static int labeltextview_styleable_valueWeight = 9;// support:ILabelTextView的value占比权重
		public final static int labeltextview_styleable_colonWeight = 10;// y支持:ILabelTextView的标签与值中间的分隔符占比权重
		public final static int labeltextview_styleable_labelTextColor = 11;// support:labelTextView的label字体颜色
		public final static int labeltextview_styleable_valueTextColor = 12;// support:labelTextView的value字体颜色
		public final static int labeltextview_styleable_labelBackgroundColor = 13;// 支持 : label的背景色
		public final static int labeltextview_styleable_valueBackgroundColor = 14;// 支持 : value的背景色
		/**
		 * The two gravity entries at 15 and 16 come from a single row, as do each pair of margins
		 * at 17 to 20.
		 */
		public final static int labeltextview_styleable_labelGravity = 15;// 支持 : labelTextView的label显示对齐方式
		public final static int labeltextview_styleable_valueGravity = 16;// 支持 : labelTextView的value显示对齐方式
		public final static int labeltextview_styleable_labelMarginLeft = 17;// y支持:ILabelTextView的label左外边距
		public final static int labeltextview_styleable_labelMarginRight = 18;// y支持:ILabelTextView的label右外边距
		public final static int labeltextview_styleable_valueMarginLeft = 19;// y支持:ILabelTextView的value左外边距
		public final static int labeltextview_styleable_valueMarginRight = 20;// y支持:ILabelTextView的value右外边距
		/**
		 * The colon-visibility flag at 21 is the last slot this table shares with
		 * editlabeltextview_styleable.
		 */
		public final static int labeltextview_styleable_colonVisible = 21;// y支持:ILabelTextView的显示冒号标识，默认显示冒号
		/**
		 * Declared after index 21 but holds 23, which reads the array's final id, 2130772089. The
		 * label text entry below takes 22, which reads 2130772088, so the order of these
		 * declarations does not match the order of the slots.
		 */
		public final static int labeltextview_styleable_valueTextLabel = 23;// 支持键值对中值文本
		public final static int labeltextview_styleable_labelTextLabel = 22;// 支持键值对中的标签文本
		
		//edittextlabelview 组件的属性样式
		public final static int[] editlabeltextview_styleable = new int[] { 
		android.R.attr.gravity, android.R.attr.background, 
		2130772048,
		2130772049, 2130772050, 2130772051, 
		2130772052, 
		2130772053, 
		2130772054, 2130772055, 2130772056, 
		2130772057,
		2130772058,
		2130772059, 2130772060, 
		2130772061,2130772062,
		2130772063,2130772064,
		2130772065,2130772066,
		2130772067,
		2130772068,
		2130772069,
		2130772070,
		2130772071
		};
		/**
		 * editlabeltextview_styleable repeats labeltextview_styleable's ids for positions 0 to 21.
		 * These constants therefore have the same values as the labeltextview ones up to 21, and
		 * the tables differ only from 22 on. The edit table has twenty-six entries.
		 */
		public final static int editlabeltextview_styleable_android_gravity = 0;// 外边中gravity
		public final static int editlabeltextview_styleable_android_background =1;// 外边框的background
		public final static int editlabeltextview_styleable_selfMarginLeft = 2;// y支持:ILabelTextView接口控件的左外边距
		public final static int editlabeltextview_styleable_selfMarginTop = 3;// support:ILabelTextView接口控件的上外边距
		public final static int editlabeltextview_styleable_selfMarginRight = 4;// support:ILabelTextView接口控件的右外边距
		public final static int editlabeltextview_styleable_selfMarginBottom = 5;// support:ILabelTextView接口控件的下外边距
		public final static int editlabeltextview_styleable_labelTextSize = 6;// support:ILabelTextView的label字体大小
		public final static int editlabeltextview_styleable_valueTextSize = 7;// support:ILabelTextView的value字体大小
		public final static int editlabeltextview_styleable_labelWeight = 8;// support:ILabelTextView的label占比权重
		public final static int editlabeltextview_styleable_valueWeight = 9;// support:ILabelTextView的value占比权重
		public final static int editlabeltextview_styleable_colonWeight = 10;// y支持:ILabelTextView的标签与值中间的分隔符占比权重
		public final static int editlabeltextview_styleable_labelTextColor = 11;// support:labelTextView的label字体颜色
		public final static int editlabeltextview_styleable_valueTextColor = 12;// support:labelTextView的value字体颜色
		public final static int editlabeltextview_styleable_labelBackgroundColor = 13;// 支持 : label的背景色
		public final static int editlabeltextview_styleable_valueBackgroundColor = 14;// 支持 : value的背景色
		public final static int editlabeltextview_styleable_labelGravity = 15;// 支持 : labelTextView的label显示对齐方式
		public final static int editlabeltextview_styleable_valueGravity = 16;// 支持 : labelTextView的value显示对齐方式
		public final static int editlabeltextview_styleable_labelMarginLeft = 17;// y支持:ILabelTextView的label左外边距
		public final static int editlabeltextview_styleable_labelMarginRight = 18;// y支持:ILabelTextView的label右外边距
		public final static int editlabeltextview_styleable_valueMarginLeft = 19;// y支持:ILabelTextView的value左外边距
		public final static int editlabeltextview_styleable_valueMarginRight = 20;// y支持:ILabelTextView的value右外边距
		public final static int editlabeltextview_styleable_colonVisible = 21;// y支持:ILabelTextView的显示冒号标识，默认显示冒号
		/**
		 * Slot 22 here reads id 2130772068, whereas slot 22 of the labeltextview table reads
		 * 2130772088. The same index therefore selects different attributes depending on which
		 * array produced the TypedArray.
		 */
		public final static int editlabeltextview_styleable_labelText = 22;// 支持键值对中的标签文本
		/**
		 * Validation is at 24, after the hint at 23, even though it is declared first. It reads id
		 * 2130772070.
		 */
		public final static int editlabeltextview_styleable_editLabelValidate = 24;// 编辑框的校验
		public final static int editlabeltextview_styleable_editLabelHint = 23;// 编辑框的提示文字
		/**
		 * The input type is the last slot, 25, and reads id 2130772071.
		 */
		public final static int editlabeltextview_styleable_editLabelInputType = 25;// 编辑框的输入类型
		
		/**
		 * Thirty-two entries: four framework attributes at 0 to 3, then twenty-eight consecutive
		 * app ids at 4 to 31. For the app ids, id = 2130772125 + index. For example, index 4 gives
		 * 2130772129 and index 31 gives 2130772156.
		 */
		public static final int[] spinnerSelectView_styleable = { //
				android.R.attr.enabled, //
				android.R.attr.gravity, //
				android.R.attr.background, //
				android.R.attr.focusable, //
				2130772129, // keyTag
				2130772130, // valueTag
				2130772131, // svMarginLeft
				2130772132, // svMarginRight
				2130772133, // svMarginTop
				2130772134, // svMarginBottom
				2130772135, // etGravity
				2130772136, // etTextColor
				2130772137, // etTextSize
				2130772138, // etWeight
				2130772139, // etBackgroundColor
				2130772140, // etMarginLeft
				2130772141, // etMarginRight
				2130772142, // etMarginTop
				2130772143, // etMarginBottom
				2130772144, // tvGravity
				2130772145, // tvTextSize
				2130772146, // tvTextColor
				2130772147, // tvWeight
				2130772148, // tvBgColor
				2130772149, // tvMarginLeft
				2130772150, // tvMarginRight
				2130772151, // tvMarginTop
				2130772152, // tvMarginBottom
				2130772153, // spinnerLabelText
				2130772154, // spinnerHint
				2130772155, // spinnerValidate
				2130772156 // spinnerInputType
		};
		/**
		 * The four framework slots come first, in the order enabled, gravity, background,
		 * focusable.
		 */
		public static final int spinnerSelectView_styleable_android_enabled = 0;
		public static final int spinnerSelectView_styleable_android_gravity = 1;
		public static final int spinnerSelectView_styleable_android_background = 2;
		public static final int spinnerSelectView_styleable_android_focusable = 3;
		/**
		 * The key and value tags take slots 4 and 5, before any margin.
		 */
		public static final int spinnerSelectView_styleable_keyTag = 4;
		public static final int spinnerSelectView_styleable_valueTag = 5;
		/**
		 * The four sv margins at 6 to 9 run left, right, top, bottom. This differs from the left,
		 * top, right, bottom order used by the qrscansearchview margins.
		 */
		public static final int spinnerSelectView_styleable_svMarginLeft = 6;
		public static final int spinnerSelectView_styleable_svMarginRight = 7;
		public static final int spinnerSelectView_styleable_svMarginTop = 8;
		public static final int spinnerSelectView_styleable_svMarginBottom = 9;
		/**
		 * The et group spans 10 to 18: gravity, text color, text size, weight and background
		 * color, then margins in left, right, top, bottom order.
		 */
		public static final int spinnerSelectView_styleable_etGravity = 10;
		public static final int spinnerSelectView_styleable_etTextColor = 11;
		public static final int spinnerSelectView_styleable_etTextSize = 12;
		public static final int spinnerSelectView_styleable_etWeight = 13;
		public static final int spinnerSelectView_styleable_etBackgroundColor = 14;
		public static final int spinnerSelectView_styleable_etMarginLeft = 15;
		public static final int spinnerSelectView_styleable_etMarginRight = 16;
		public static final int spinnerSelectView_styleable_etMarginTop = 17;
		public static final int spinnerSelectView_styleable_etMarginBottom = 18;
		/**
		 * The tv group spans 19 to 27 and puts text size before text color, the reverse of the et
		 * group. For example, the text color is 11 for et but 21 for tv.
		 */
		public static final int spinnerSelectView_styleable_tvGravity = 19;
		public static final int spinnerSelectView_styleable_tvTextSize = 20;
		public static final int spinnerSelectView_styleable_tvTextColor = 21;
		public static final int spinnerSelectView_styleable_tvWeight = 22;
		public static final int spinnerSelectView_styleable_tvBgColor = 23;
		public static final int spinnerSelectView_styleable_tvMarginLeft = 24;
		public static final int spinnerSelectView_styleable_tvMarginRight = 25;
		public static final int spinnerSelectView_styleable_tvMarginTop = 26;
		public static final int spinnerSelectView_styleable_tvMarginBottom = 27;
		/**
		 * The closing four slots, 28 to 31, carry the label text, hint, validation and input type.
		 */
		public static final int spinnerSelectView_styleable_spinnerLabelText = 28;
		public static final int spinnerSelectView_styleable_spinnerHint = 29;
		public static final int spinnerSelectView_styleable_spinnerValidate = 30;
		public static final int spinnerSelectView_styleable_spinnerInputType = 31;

		/**
		 * Four consecutive app ids, indexed 0 to 3 by the constants that follow, in the order of
		 * the inline comments.
		 */
		public static final int[] ViewPagerSlideTitle = { //
		2130772028, // 标题滑动色块背景色
				2130772029, // 标题文本色
				2130772030, // 标题文本字体大小
				2130772031, // 标题栏背景色
		};
		/**
		 * Index 0 is the slide-line color, matching the first array comment about the sliding
		 * block's background color.
		 */
		public static final int ViewPagerSlideTitle_viewPagerTitleSlideLineColor = 0;
		public static final int ViewPagerSlideTitle_viewPagerTitleTextColor = 1;
		public static final int ViewPagerSlideTitle_viewPagerTitleTextSize = 2;
		public static final int ViewPagerSlideTitle_viewPagerTitleBackgroundColor = 3;

		/**
		 * Twelve consecutive app ids. The first eleven have inline comments, and the twelfth,
		 * 2130771988, has none. Each index is the id minus 2130771977.
		 */
		public static final int[] CircleView = { //
		2130771977, //内环颜色
				2130771978, // 外框圆环颜色
				2130771979, //  内环宽度
				2130771980, // 外框圆环宽度
				2130771981, // 中间数字文本的颜色
				2130771982, // 中间数字文本字体大小
				2130771983, // 中间备注的文本颜色
				2130771984,//  中间备注的文本字体大小
				2130771985, // 中间的备注
				2130771986,  // 最大值 
				2130771987, // 中间的字是否显示
				2130771988,
		};

		/**
		 * Indices 0 to 3 give the inner and outer ring colors first, then the inner and outer
		 * widths.
		 */
		public static final int CircleView_innerRoundColor = 0;
		public static final int CircleView_outerRoundColor = 1;
		public static final int CircleView_innerRoundWidth = 2;
		public static final int CircleView_outerRoundWidth = 3;
		public static final int CircleView_numTextColor = 4;
		public static final int CircleView_numTextSize = 5;
		public static final int CircleView_remarkTextColor = 6;
		public static final int CircleView_remarkTextSize = 7;
		public static final int CircleView_remark = 8;
		/**
		 * The maximum value is at 9 and the flag for showing the middle text is at 10.
		 */
		public static final int CircleView_max = 9;
		public static final int CircleView_textIsDisplayable = 10;
		/**
		 * Slot 11 reads the last id, 2130771988.
		 */
		public static final int CircleView_style = 11;
		
		/**
		 * Fourteen consecutive app ids, so id = 2130771994 + index. For example, behindWidth at
		 * index 4 reads 2130771998.
		 */
		public static final int[] SlidingMenu = { //
				2130771994, // mode
				2130771995, // viewAbove
				2130771996, // viewBehind
				2130771997, // behindOffset
				2130771998, // behindWidth
				2130771999, // behindScrollScale
				2130772000, // touchModeAbove
				2130772001, // touchModeBehind
				2130772002, // shadowDrawable
				2130772003, // shadowWidth
				2130772004, // fadeEnabled
				2130772005, // fadeDegree
				2130772006, // selectorEnabled
				2130772007, // selectorDrawable
		};
		
		/**
		 * The constants follow the inline comments one for one, from mode at 0 to selectorDrawable
		 * at 13.
		 */
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_selectorDrawable = 13;
		
		/**
		 * Three consecutive app ids: a drawable, a text size and a text color, at indices 0 to 2.
		 */
		public static final int[] MenuImg = { //
				2130771991, // menuDrawable
				2130771992, // menuTextSize
				2130771993, // menuTextColor
		};

		public static final int MenuImg_menuDrawable = 0;
		public static final int MenuImg_menuTextSize = 1;
		public static final int MenuImg_menuTextColor = 2;

		/**
		 * Attributes for a {@link PageIndicator}.
		 */
		public static final int[] UnderlinePageIndicator = { //
		android.R.attr.background, 2130771969, 2130772019, 2130772020, 2130772021 };

		/**
		 * One framework attribute followed by four app ids. Id 2130771969 sits at 1 here, at 2 in
		 * LinePageIndicator and at 3 in TitlePageIndicator. Its index must therefore be taken from
		 * the table whose array built the TypedArray.
		 */
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_selectedColor = 1;
		public static final int UnderlinePageIndicator_fades = 2;
		/**
		 * The fade delay and fade length at 3 and 4 read the consecutive ids 2130772020 and
		 * 2130772021.
		 */
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;

		/**
		 * Six consecutive app ids with no framework attribute, so the indices run 0 to 5 and id =
		 * 2130772022 + index.
		 */
		public static final int[] ViewPagerIndicator = { 2130772022,
				2130772023, 2130772024, 2130772025,
				2130772026, 2130772027, };

		/**
		 * Each index in this group selects one of the six style entries, following the array
		 * order.
		 */
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		/**
		 * Attributes for a {@link PageIndicator}.
		 */
		public static final int[] CirclePageIndicator = { //
		android.R.attr.orientation, android.R.attr.background, 2130771968, 2130771970, 2130771972,
				2130771973, 2130771974, 2130771975, 2130771976 };

		/**
		 * Nine entries: two framework attributes at 0 and 1, then seven app ids. Ids 2130771968
		 * and 2130771970 appear here at 2 and 3, and also in LinePageIndicator at 1 and 3.
		 */
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_strokeWidth = 3;
		/**
		 * Slots 4 to 8 read ids 2130771972 to 2130771976 in order.
		 */
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;

		/**
		 * Attributes for a {@link PageIndicator}.
		 */
		public static final int[] LinePageIndicator = { //
		android.R.attr.background, 2130771968, 2130771969, 2130771970, 2130771971, 2130771989,
				2130771990 };

		/**
		 * Seven entries: background at 0, then app ids. Id 2130771968 is at 1 here but at 2 in
		 * CirclePageIndicator, so the same attribute has a different index in each table.
		 */
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered = 1;
		public static final int LinePageIndicator_selectedColor = 2;
		public static final int LinePageIndicator_strokeWidth = 3;
		public static final int LinePageIndicator_unselectedColor = 4;
		/**
		 * The line and gap widths at 5 and 6 read ids 2130771989 and 2130771990, which are listed
		 * after ids used by other indicator tables.
		 */
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_gapWidth = 6;

		/**
		 * Attributes for a {@link PageIndicator}.
		 */
		public static final int[] TitlePageIndicator = { //
		android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, 2130771969,
				2130772008, 2130772009, 2130772010, 2130772011,
				2130772012, 2130772013, 2130772014,
				2130772015, 2130772016, 2130772017, 2130772018 };

		/**
		 * Fifteen entries: three framework attributes, then the shared id 2130771969 at 3, then
		 * eleven consecutive ids from 2130772008. For slots 4 to 14, id = 2130772004 + index.
		 */
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_selectedColor = 3;
		public static final int TitlePageIndicator_clipPadding = 4;
		/**
		 * The five footer entries run from 5 to 9, with color and line height before the indicator
		 * style and height.
		 */
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_titlePadding = 13;
		/**
		 * topPadding is the last slot, 14, and reads id 2130772018.
		 */
		public static final int TitlePageIndicator_topPadding = 14;

	}
