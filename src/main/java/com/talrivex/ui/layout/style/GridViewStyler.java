/*
 * Copies the gridview_styleable attributes of a style resource onto a GridView, mapping each
 * attribute the style defines to the matching GridView or AbsListView setter. The base styler runs
 * first for any view, and the grid attributes are read only when the view really is a GridView.
 * Errors are printed and the TypedArray is recycled in finally.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.GridView;

import com.talrivex.ui.R;

/**
 * GridView 样式设定
 *
 */
public class GridViewStyler  extends BaseViewStyler {
	public GridViewStyler(int styleRes) {
		super(styleRes);
	}

	@Override
	public void applyStyle(View view) {
		if (styleRes >= 1) {
			super.applyStyle(view);
			// super.applyStyle has already run, so a view of another type still gets the base
			// attributes before being skipped here.
			if (view instanceof GridView) {
				GridView listView = (GridView) view;
				TypedArray a = null;
				try {
					a = view.getContext().obtainStyledAttributes(styleRes, R.styleable.gridview_styleable);
					int n = a.getIndexCount();
					for (int i = 0; i < n; i++) {
						int attr = a.getIndex(i);
						if (R.styleable.gridview_styleable_android_columnWidth == attr) {
							listView.setColumnWidth(a.getDimensionPixelSize(attr, 10));
						} else if (R.styleable.gridview_styleable_android_listSelector == attr) {
							listView.setSelector(a.getDrawable(attr));
						} else if (R.styleable.gridview_styleable_android_horizontalSpacing == attr) {
							// getDimensionPixelOffset truncates where getDimensionPixelSize
							// rounds, so 1.6px yields 1 for spacing but 2 for column width.
							listView.setHorizontalSpacing(a.getDimensionPixelOffset(attr, 1));
						} else if (R.styleable.gridview_styleable_android_numColumns == attr) {
							listView.setNumColumns(a.getInt(attr, 1));
						} else if (R.styleable.gridview_styleable_android_stretchMode == attr) {
							listView.setStretchMode(a.getInt(attr, 1));
						} else if (R.styleable.gridview_styleable_android_verticalSpacing == attr) {
							listView.setVerticalSpacing(a.getDimensionPixelOffset(attr, 1));
						} else if (R.styleable.gridview_styleable_android_fadingEdgeLength == attr) {
							listView.setFadingEdgeLength(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.gridview_styleable_android_fastScrollEnabled == attr) {
							listView.setFastScrollEnabled(a.getBoolean(attr, true));
						} else if (R.styleable.gridview_styleable_android_cacheColorHint == attr) { 
							listView.setCacheColorHint(a.getColor(attr, 0));
						} else if (R.styleable.gridview_styleable_android_stackFromBottom == attr) { 
							listView.setStackFromBottom(a.getBoolean(attr, false));
						} else if (R.styleable.gridview_styleable_android_transcriptMode == attr) { 
							listView.setTranscriptMode(a.getInt(attr, 0));
						} else if (R.styleable.gridview_styleable_android_drawSelectorOnTop == attr) { 
							listView.setDrawSelectorOnTop(a.getBoolean(attr, false));
						} else if (R.styleable.gridview_styleable_android_scrollbars == attr) { 
							// The scrollbars attribute is read as a boolean and drives only the
							// vertical scrollbar; the horizontal scrollbar state is left alone.
							listView.setVerticalScrollBarEnabled(a.getBoolean(attr, false));
						}
					}
 
				} catch (Exception e) {
					// Errors are only printed; attributes applied before the failing one stay on
					// the grid.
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
