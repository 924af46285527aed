/*
 * Applies the qrscansearchview_styleable attributes of a style resource to a QrScanSearchView.
 * Background, text color, text size and enabled state are set directly as the loop meets them.
 * Edit-text padding and the margins of the scan and search images are gathered into three Insets
 * slots and handed to the view's setters after the loop. When the style has no background, a
 * default title bar drawable is set last, and the array is recycled in finally.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.talrivex.ui.R;
import com.talrivex.ui.R.drawable;
import com.talrivex.ui.entity.Insets;
import com.talrivex.ui.view.QrScanSearchView;

/**
 * QrScanSearchView控件style解析
 *
 */
public class QrScanSearchViewStyler extends BaseViewStyler {
	public QrScanSearchViewStyler(int styleRes) {
		super(styleRes);
	}

	/**
	 * 解析样式
	 */
	@Override
	public void applyStyle(View view) {
		// Any id of 0 or more passes this guard.
		if (styleRes >= 0) {
			super.applyStyle(view);
			// The base styler has already run, so other view types still get base styling before
			// being skipped.
			if (view instanceof QrScanSearchView) {
				QrScanSearchView qs = (QrScanSearchView) view;
				TypedArray a = null;
				// Each Insets is a holder: the side attributes are parked in fixed fields so they
				// can be passed together after the loop in the order the view's setters take them.
				Insets padding = new Insets();
				Insets scanMargins = new Insets();
				Insets searchMargins = new Insets();
				try {
					a = view.getContext().obtainStyledAttributes(styleRes, R.styleable.qrscansearchview_styleable);
					int n = a.getIndexCount();
					for (int i = 0; i < n; i++) {
						int attr = a.getIndex(i);
						// The background attribute is read as a drawable, so colors and drawable references both work.
						if (R.styleable.qrscansearchview_styleable_android_background == attr) {
							
							qs.setBackgroundDrawable(a.getDrawable(attr));
						} else if (R.styleable.qrscansearchview_styleable_android_textColor == attr) {
							qs.setTextColor(a.getColor(attr, Color.BLACK));
						} else if (R.styleable.qrscansearchview_styleable_textSize == attr) {
							// The dimension is already converted to pixels, so COMPLEX_UNIT_PX
							// stops setTextSize from scaling it again as sp.
							qs.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(attr, 20));
						} else if (R.styleable.qrscansearchview_styleable_android_enabled == attr) {
							qs.setEnabled(a.getBoolean(attr, true));
						} else if (R.styleable.qrscansearchview_styleable_paddingLeft == attr) {
							// Padding left, right, top and bottom go to the top, left, bottom and
							// right slots, which setEditTextPadding then receives as left, top,
							// right, bottom.
							padding.setTop(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_paddingRight == attr) {
							padding.setLeft(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_paddingTop == attr) {
							padding.setBottom(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_paddingBottom == attr) {
							padding.setRight(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_scanMarginBottom == attr) {
							// Scan and search margins use the same slot pattern as the padding:
							// left in top, top in bottom, right in left, bottom in right.
							scanMargins.setRight(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_scanMarginLeft == attr) {
							scanMargins.setTop(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_scanMarginRight == attr) {
							scanMargins.setLeft(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_scanMarginTop == attr) {
							scanMargins.setBottom(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_searchMarginBottom == attr) {
							searchMargins.setRight(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_searchMarginLeft == attr) {
							searchMargins.setTop(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_searchMarginRight == attr) {
							searchMargins.setLeft(a.getDimensionPixelSize(attr, 0));
						} else if (R.styleable.qrscansearchview_styleable_searchMarginTop == attr) {
							searchMargins.setBottom(a.getDimensionPixelSize(attr, 0));
						}
					}
					// Example: paddingLeft 12px and paddingTop 3px sit in the top and bottom slots
					// and arrive as the first and second arguments, 12 and 3.
					qs.setEditTextPadding(padding.getTop(), padding.getBottom(), padding.getLeft(), padding.getRight());
					qs.setScanImgMargins(scanMargins.getTop(), scanMargins.getBottom(), scanMargins.getLeft(),
							scanMargins.getRight());
					qs.setSearchImgMargins(searchMargins.getTop(), searchMargins.getBottom(), searchMargins.getLeft(),
							searchMargins.getRight());
					// Set after the loop only when the style defines no background of its own.
					if (!a.hasValue(R.styleable.qrscansearchview_styleable_android_background)) {
						// Runs while the array is still open, before finally recycles it; if an
						// earlier step threw, this fallback background is never set.
						qs.setBackgroundResource(drawable.title_bar_bg);
					}
				} catch (Exception e) {
					// Only logged without a stack trace; the remaining setters and the fallback
					// background are skipped.
					Log.v("QrScanSearchViewException", e.toString());
				} finally {
					if (a != null) {
						a.recycle();
					}
				}
			}
		}
	}
	 
}
