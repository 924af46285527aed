/*
 * Applies the imageview_styleable attributes of a style resource to an ImageView. Whenever the
 * style is read it first clears the background to transparent. It then sets adjustViewBounds and
 * turns the integer scaleType value into a ScaleType through a fixed table.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.talrivex.ui.R;

/**
 * ImageView样式设定
 *
 */
public class ImageViewStyler  extends BaseViewStyler {
	/**
	 * Order follows the integer values of android:scaleType, matrix as 0 up to centerInside as 7,
	 * so the index read from the style selects its entry directly.
	 */
	private static final ScaleType[] scaleTypes = new ScaleType[]{
        ScaleType.MATRIX,
        ScaleType.FIT_XY,
        ScaleType.FIT_START,
        ScaleType.FIT_CENTER,
        ScaleType.FIT_END,
        ScaleType.CENTER,
        ScaleType.CENTER_CROP,
        ScaleType.CENTER_INSIDE
	};
	public ImageViewStyler(int styleRes) {
		super(styleRes);
	}

	@Override
	public void applyStyle(View view) {
		if (styleRes >= 1) {
			super.applyStyle(view);
			if (view instanceof ImageView) {
				ImageView imageView = (ImageView) view;
				TypedArray a = null;
				try {
					a = view.getContext().obtainStyledAttributes(styleRes, R.styleable.imageview_styleable);
					int n = a.getIndexCount();
					// Runs before the loop and whatever the attributes are, so any background set
					// by the base styler is replaced with transparent.
					imageView.setBackgroundColor(Color.TRANSPARENT);
					for (int i = 0; i < n; i++) {
						int attr = a.getIndex(i);
						if (R.styleable.imageview_styleable_android_adjustViewBounds == attr) {
							imageView.setAdjustViewBounds(a.getBoolean(attr, true));
						} else if (R.styleable.imageview_styleable_android_scaleType == attr) {
							// The style's value is mapped through the scaleTypes lookup table.
							int index = a.getInt(attr, -1);
							// A negative value is ignored; an index above 7 throws
							// ArrayIndexOutOfBoundsException, which the catch below prints.
							if (index >= 0) {
								imageView.setScaleType(scaleTypes[index]);
							}
						}  
					}

				} catch (Exception e) {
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
