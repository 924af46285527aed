/*
 * Reads the labeltextview attributes of a style resource onto a LabelText. It uses the same
 * pattern as the editable variant: direct setters for colors, gravities, sizes, weights,
 * background and colon visibility, and Insets slots for the label, value and self margins. Those
 * margins are applied after the loop in a fixed order. The view's own margins change only when its
 * layout params are LinearLayout.LayoutParams, and the TypedArray is always recycled.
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
import com.talrivex.ui.view.LabelText;

/**
 * LabelText控件style解析
 *
 */
public class LabelTextStyler extends BaseViewStyler {
	public LabelTextStyler(int styleRes) {
		super(styleRes);
	}

	@Override
	public void applyStyle(View view) {
		// Styling is skipped for ids below 1, leaving the view exactly as it was.
		if (styleRes >= 1) {
			super.applyStyle(view);
			// The cast happens before the try, so a non-LabelText view throws ClassCastException
			// out of applyStyle rather than being logged.
			LabelText lt = (LabelText) view;
			// These Insets hold values between the loop and the final calls; their field names are
			// slots, not the sides the values end up on.
			Insets labelMargins = new Insets();
			Insets valueMargins = new Insets();
			Insets selfMargins = new Insets();
			TypedArray a = null;
			try {
				a = view.getContext().obtainStyledAttributes(styleRes, R.styleable.labeltextview_styleable);
				// Only attributes the style sets are visited, so omitted ones never overwrite the
				// view's existing values.
				int n = a.getIndexCount();
				for (int i = 0; i < n; i++) {
					int attr = a.getIndex(i);
					if (R.styleable.labeltextview_styleable_labelTextColor == attr) {
						lt.setLabelTextColor(a.getColor(attr, Color.BLACK));
					} else if (R.styleable.labeltextview_styleable_valueTextColor == attr) {
						lt.setValueTextColor(a.getColor(attr, Color.BLACK));
					} else if (R.styleable.labeltextview_styleable_labelGravity == attr) {
						lt.setLabelGravity(a.getInt(attr, Gravity.LEFT));
					} else if (R.styleable.labeltextview_styleable_valueGravity == attr) {
						lt.setValueGravity(a.getInt(attr, Gravity.RIGHT));
					} else if (R.styleable.labeltextview_styleable_labelMarginLeft == attr) {
						// The label left margin goes to the top slot and the label right margin to
						// the left slot, read back in that pairing after the loop.
						labelMargins.setTop(a.getDimensionPixelSize(attr, 0));
					} else if (R.styleable.labeltextview_styleable_labelMarginRight == attr) {
						labelMargins.setLeft(a.getDimensionPixelSize(attr, 0));
					} else if (R.styleable.labeltextview_styleable_valueMarginLeft == attr) {
						valueMargins.setTop(a.getDimensionPixelSize(attr, 10));
					} else if (R.styleable.labeltextview_styleable_valueMarginRight == attr) {
						valueMargins.setLeft(a.getDimensionPixelSize(attr, 0));
					} else if (R.styleable.labeltextview_styleable_labelTextSize == attr) {
						lt.setLabelTextSize(a.getDimensionPixelSize(attr, 20));
					} else if (R.styleable.labeltextview_styleable_valueTextSize == attr) {
						lt.setValueTextSize(a.getDimensionPixelSize(attr, 20));
					} else if (R.styleable.labeltextview_styleable_colonWeight == attr) {
						lt.setColonWeight(a.getFloat(attr, 1));
					} else if (R.styleable.labeltextview_styleable_valueWeight == attr) {
						lt.setValueWeight(a.getFloat(attr, 3));
					} else if (R.styleable.labeltextview_styleable_labelWeight == attr) {
						lt.setLabelWeight(a.getFloat(attr, 8));
					} else if (R.styleable.labeltextview_styleable_android_gravity == attr) {
						lt.setGravity(a.getInt(attr, Gravity.CENTER_VERTICAL));
					} else if (R.styleable.labeltextview_styleable_android_background == attr) {
						lt.setBackgroundResource(a.getResourceId(attr, drawable.common_edit_label_text));
					} else if (R.styleable.labeltextview_styleable_valueBackgroundColor == attr) {
						lt.setValueBackgroundColor(a.getColor(attr, Color.TRANSPARENT));
					} else if (R.styleable.labeltextview_styleable_selfMarginLeft == attr) {
						// Left, top, right and bottom self margins are parked in the top, bottom,
						// left and right slots, matching the argument order applyMargins forwards
						// to setMargins.
						selfMargins.setTop(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.labeltextview_styleable_selfMarginTop == attr) {
						selfMargins.setBottom(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.labeltextview_styleable_selfMarginRight == attr) {
						selfMargins.setLeft(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.labeltextview_styleable_selfMarginBottom == attr) {
						selfMargins.setRight(a.getDimensionPixelSize(attr, 5));
					} else if (R.styleable.labeltextview_styleable_colonVisible == attr) {
						lt.setColonVisible(a.getInt(attr, View.GONE));
					}
				}
				// Always called after the loop, with zeros when no margin attribute was set; the
				// left value is first, the right value third, and the rest zero.
				lt.setLabelMargins(labelMargins.getTop(), 0, labelMargins.getLeft(), 0);
				lt.setValueMargins(valueMargins.getTop(), 0, valueMargins.getLeft(), 0);
				// Example: selfMarginRight 6px sits in the left slot, travels as the third
				// argument and becomes the right margin 6.
				applyMargins(lt, selfMargins.getTop(), selfMargins.getBottom(), selfMargins.getLeft(), selfMargins.getRight());
			} catch (Exception e) {
				// An exception ends the loop at that attribute; earlier setters stay applied and
				// the margin calls are skipped.
				e.printStackTrace();
				Log.v("error", e.toString());
			}finally{
				// a is null only if obtainStyledAttributes threw; the array must not be read after
				// recycle.
				if(a!=null){
					a.recycle();
				}
			}
		}
	}

	/**
	 * 如果该元素的LayoutParams为LinearLayout.LayoutParams,则将style元素的margins覆盖其margins
	 */
	private void applyMargins(View view, int top, int bottom, int left, int right) {
		// Values pass straight through, so setMargins receives them as left, top, right, bottom;
		// null or other layout params types are left unchanged.
		LayoutParams lp = view.getLayoutParams();
		if(lp!=null){
			if(lp instanceof LinearLayout.LayoutParams){
				((LinearLayout.LayoutParams)(view.getLayoutParams())).setMargins(top, bottom, left, right);
				return;
			} 
		} 
		
	}
}
