/*
 * Copies the listview_styleable attributes of a style resource onto a ListView. Each attribute the
 * style defines is mapped to the matching ListView or AbsListView setter. The base styler runs
 * first for any view with an id of 1 or more, and the list attributes are applied only to ListView
 * instances. Errors are printed and the TypedArray is recycled in finally.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ListView;

import com.talrivex.ui.R;

/**
 * ListView 样式设定
 *
 */
public class ListViewStyler  extends BaseViewStyler {
	public ListViewStyler(int styleRes) {
		super(styleRes);
	}

	@Override
	public void applyStyle(View view) {
		if (styleRes >= 1) {
			super.applyStyle(view);
			// Non-ListView views still received the base styling above and are skipped only from
			// here on.
			if (view instanceof ListView) {
				ListView listView = (ListView) view;
				TypedArray a = null;
				try {
					a = view.getContext().obtainStyledAttributes(styleRes, R.styleable.listview_styleable);
					int n = a.getIndexCount();
					for (int i = 0; i < n; i++) {
						int attr = a.getIndex(i);
						if (R.styleable.listview_styleable_android_choiceMode == attr) {
							listView.setChoiceMode(a.getInt(attr, ListView.CHOICE_MODE_NONE));
						} else if (R.styleable.listview_styleable_android_divider == attr) {
							// ListView.setDivider resets the divider height from the new drawable,
							// so the final height depends on whether dividerHeight is visited
							// after divider in the index order.
							listView.setDivider(a.getDrawable(attr));
						} else if (R.styleable.listview_styleable_android_dividerHeight == attr) {
							listView.setDividerHeight(a.getDimensionPixelSize(attr, 1));
						} else if (R.styleable.listview_styleable_android_listSelector == attr) {
							listView.setSelector(a.getDrawable(attr));
						} else if (R.styleable.listview_styleable_android_fastScrollEnabled == attr) {
							listView.setFastScrollEnabled(a.getBoolean(attr, true));
						} else if (R.styleable.listview_styleable_android_scrollbars == attr) { 
							// The scrollbars attribute is read as a boolean and only toggles the
							// vertical scrollbar.
							listView.setVerticalScrollBarEnabled(a.getBoolean(attr, false));
						} else if (R.styleable.listview_styleable_android_fadingEdgeLength == attr) {
							listView.setFadingEdgeLength(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.listview_styleable_android_cacheColorHint == attr) { 
							listView.setCacheColorHint(a.getColor(attr, 0));
						} else if (R.styleable.listview_styleable_android_stackFromBottom == attr) { 
							listView.setStackFromBottom(a.getBoolean(attr, false));
						} else if (R.styleable.listview_styleable_android_transcriptMode == attr) { 
							listView.setTranscriptMode(a.getInt(attr, 0));
						} else if (R.styleable.listview_styleable_android_fadeScrollbars == attr) { 
							// When fadeScrollbars is false, scrollbars stay visible instead of
							// fading out after scrolling stops.
							listView.setScrollbarFadingEnabled(a.getBoolean(attr, false));
						} 
					}

				} catch (Exception e) {
					// Only printed; setters applied before the failing attribute keep their
					// effect.
					e.printStackTrace();
				} finally {
					if (a != null) {
						a.recycle();
					}
				}
 
			} 
		}
	}

}
