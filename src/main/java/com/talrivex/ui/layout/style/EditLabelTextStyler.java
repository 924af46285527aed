/*
 * Reads the editlabeltextview attributes of a style resource and pushes them onto an
 * EditLabelText. Colors, gravities, text sizes, weights, background and colon visibility go
 * straight to the view's setters as the loop meets them. Label, value and self margins are only
 * collected into three Insets holders during the loop and applied once after it. The self margins
 * reach the view's own LinearLayout.LayoutParams through applyMargins. The TypedArray is recycled
 * in finally whether reading succeeds or fails.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.R.drawable;
import com.talrivex.ui.entity.Insets;
import com.talrivex.ui.view.EditLabelText;

/**
 * EditLabelText控件style解析
 *
 */
public class EditLabelTextStyler extends BaseViewStyler {
	/**
	 * Passes the style id to the base class; applyStyle later reads it back as styleRes.
	 */
	public EditLabelTextStyler(int styleRes) {
		super(styleRes);
	}

	/**
	 * style解析实现
	 */
	@Override
	public void applyStyle(View view) {
		// Ids below 1 skip styling entirely, including the base styler, so the view keeps whatever
		// it already had.
		if (styleRes >= 1) {
			super.applyStyle(view);
			// The cast sits outside the try, so a view of any other type throws ClassCastException
			// to the caller instead of being logged below.
			EditLabelText elt = (EditLabelText) view;
			// The Insets objects serve only as slots: each side attribute is parked in a fixed
			// field and read back after the loop, so attributes may arrive in any order.
			Insets labelMargins = new Insets();
			Insets valueMargins = new Insets();
			Insets selfMargins = new Insets();
			TypedArray a = null;
			try {
				a = view.getContext().obtainStyledAttributes(styleRes,
						R.styleable.editlabeltextview_styleable);
				// getIndexCount and getIndex cover only attributes the style actually defines, so
				// anything the style omits leaves the view's current value untouched.
				int n = a.getIndexCount();
				for (int i = 0; i < n; i++) {
					int attr = a.getIndex(i);
					if (R.styleable.editlabeltextview_styleable_labelTextColor == attr) {
						elt.setLabelTextColor(a.getColor(attr, Color.BLACK));
					} else if (R.styleable.editlabeltextview_styleable_valueTextColor == attr) {
						elt.setValueTextColor(a.getColor(attr, Color.BLACK));
					} else if (R.styleable.editlabeltextview_styleable_labelGravity == attr) {
						elt.setLabelGravity(a.getInt(attr, Gravity.LEFT));
					} else if (R.styleable.editlabeltextview_styleable_valueGravity == attr) {
						elt.setValueGravity(a.getInt(attr, Gravity.RIGHT));
					} else if (R.styleable.editlabeltextview_styleable_labelMarginLeft == attr) {
						// The label left margin is parked in the top slot and the label right
						// margin in the left slot; the call after the loop reads them back in that
						// pairing.
						labelMargins.setTop(a.getDimensionPixelSize(attr, 0));
					} else if (R.styleable.editlabeltextview_styleable_labelMarginRight == attr) {
						labelMargins.setLeft(a.getDimensionPixelSize(attr, 0));
					} else if (R.styleable.editlabeltextview_styleable_valueMarginLeft == attr) {
						valueMargins.setTop(a.getDimensionPixelSize(attr, 10));
					} else if (R.styleable.editlabeltextview_styleable_valueMarginRight == attr) {
						valueMargins.setLeft(a.getDimensionPixelSize(attr, 0));
					} else if (R.styleable.editlabeltextview_styleable_labelTextSize == attr) {
						elt.setLabelTextSize(a.getDimensionPixelSize(attr, 20));
					} else if (R.styleable.editlabeltextview_styleable_valueTextSize == attr) {
						elt.setValueTextSize(a.getDimensionPixelSize(attr, 20));
					} else if (R.styleable.editlabeltextview_styleable_colonWeight == attr) {
						elt.setColonWeight(a.getFloat(attr, 1));
					} else if (R.styleable.editlabeltextview_styleable_valueWeight == attr) {
						elt.setValueWeight(a.getFloat(attr, 3));
					} else if (R.styleable.editlabeltextview_styleable_labelWeight == attr) {
						elt.setLabelWeight(a.getFloat(attr, 8));
					} else if (R.styleable.editlabeltextview_styleable_android_gravity == attr) {
						elt.setGravity(a.getInt(attr, Gravity.CENTER_VERTICAL));
					} else if (R.styleable.editlabeltextview_styleable_android_background == attr) {
						elt.setBackgroundResource(a.getResourceId(attr, drawable.common_edit_label_text));
					} else if (R.styleable.editlabeltextview_styleable_valueBackgroundColor == attr) {
						elt.setValueBackgroundColor(a.getColor(attr, Color.TRANSPARENT));
					} else if (R.styleable.editlabeltextview_styleable_selfMarginLeft == attr) {
						// Self margins are slotted so that applyMargins' pass-through lines up
						// with setMargins(left, top, right, bottom): left goes in top, top in
						// bottom, right in left, bottom in right.
						selfMargins.setTop(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.editlabeltextview_styleable_selfMarginTop == attr) {
						selfMargins.setBottom(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.editlabeltextview_styleable_selfMarginRight == attr) {
						selfMargins.setLeft(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.editlabeltextview_styleable_selfMarginBottom == attr) {
						selfMargins.setRight(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.editlabeltextview_styleable_colonVisible == attr) {
						elt.setColonVisible(a.getInt(attr, View.GONE));
					}
				}
				// Runs even when no margin attribute was set, passing zeros then; the left value
				// goes first and the right value third, with zero in the other two positions.
				elt.setLabelMargins(labelMargins.getTop(), 0,
						labelMargins.getLeft(), 0);
				elt.setValueMargins(valueMargins.getTop(), 0,
						valueMargins.getLeft(), 0);
				// Example: selfMarginLeft 8px and selfMarginTop 4px sit in the top and bottom
				// slots, travel as the first two arguments, and end up as left margin 8 and top
				// margin 4.
				applyMargins(elt, selfMargins.getTop(),
						selfMargins.getBottom(), selfMargins.getLeft(),
						selfMargins.getRight());
			} catch (Exception e) {
				// A failure stops the loop at that attribute; setters already called keep their
				// effect and the three margin calls are skipped.
				e.printStackTrace();
				Log.v("error", e.toString());
			} finally {
				// a stays null when obtainStyledAttributes itself threw; after recycle the array
				// must not be read again.
				if (a != null) {
					a.recycle();
				}
			}
		}
	}

	/**
	 * 如果该元素的LayoutParams为LinearLayout.LayoutParams,则将style元素的margins覆盖其margins
	 */
	private void applyMargins(View view, int top, int bottom, int left,
			int right) {
		// Arguments are passed through in the order received, so setMargins takes them as left,
		// top, right, bottom; null or non-LinearLayout params leave the margins as they were.
		LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			if (lp instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) (view.getLayoutParams()))
						.setMargins(top, bottom, left, right);
				return;
			}
		}

	}
}
