package com.talrivex.ui.layout.style;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.view.View;

import com.talrivex.ui.R;

/**
 * ViewStyle
 */
public class ViewStyler2 implements ViewStyler {

    /**
     * Style resource read by applyStyle; values below 1 mean no base styling. Subclasses read this
     * field directly.
     */
    protected int styleRes = 0;

    public ViewStyler2 (int styleResId) {
        styleRes = styleResId;
    }

    /**
     * Base styling: applies the view_styleable attributes of the style to any View. The annotation
     * only silences lint's API-level check for this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void applyStyle (View view) {
        if (styleRes >= 1) {
            // Each side starts at the view's current padding. Padding is collected so that
            // setPadding runs only once.
            int paddingLeft = view.getPaddingLeft ();
            int paddingTop = view.getPaddingTop ();
            int paddingRight = view.getPaddingRight ();
            int paddingBottom = view.getPaddingBottom ();
            TypedArray typedArray = null;
            try {
                typedArray =
                        view.getContext ().obtainStyledAttributes (styleRes, R.styleable.view_styleable);
                int indexCount = typedArray.getIndexCount ();
                for (int i = 0; i < indexCount; i++) {
                    int indexIdxed = typedArray.getIndex (i);
                    if (R.styleable.view_styleable_android_id == indexIdxed) {
                        view.setId (typedArray.getResourceId (indexIdxed, 0));
                    } else if (R.styleable.view_styleable_android_tag == indexIdxed) {
                        view.setTag (typedArray.getText (indexIdxed));
                    } else if (R.styleable.view_styleable_android_scrollX == indexIdxed) {
                        view.setScrollX (typedArray.getDimensionPixelOffset (indexIdxed, 0));
                    } else if (R.styleable.view_styleable_android_scrollY == indexIdxed) {
                        view.setScrollY (typedArray.getDimensionPixelOffset (indexIdxed, 0));
                    } else if (R.styleable.view_styleable_android_background == indexIdxed) {
                        // Resolves both resource references and inline colour values.
                        view.setBackgroundDrawable (typedArray.getDrawable (indexIdxed));
                    } else if (R.styleable.view_styleable_android_paddingLeft == indexIdxed) {
                        paddingLeft = typedArray.getDimensionPixelSize (indexIdxed, -1);
                    } else if (R.styleable.view_styleable_android_paddingTop == indexIdxed) {
                        paddingTop = typedArray.getDimensionPixelSize (indexIdxed, -1);
                    } else if (R.styleable.view_styleable_android_paddingRight == indexIdxed) {
                        paddingRight = typedArray.getDimensionPixelSize (indexIdxed, -1);
                    } else if (R.styleable.view_styleable_android_paddingBottom == indexIdxed) {
                        paddingBottom = typedArray.getDimensionPixelSize (indexIdxed, -1);
                    } else if (R.styleable.view_styleable_android_focusable == indexIdxed) {
                        view.setFocusable (typedArray.getBoolean (indexIdxed, false));
                    } else if (R.styleable.view_styleable_android_visibility == indexIdxed) {
                        // The attribute enum is 0 visible, 1 invisible, 2 gone; it is mapped to the
                        // View constants.
                        int visibility = typedArray.getInt (indexIdxed, 0);
                        view.setVisibility (visibility == 1 ? View.INVISIBLE
                                : visibility == 2 ? View.GONE : View.VISIBLE);
                    } else if (R.styleable.view_styleable_android_clickable == indexIdxed) {
                        view.setClickable (typedArray.getBoolean (indexIdxed, false));
                    } else if (R.styleable.view_styleable_android_minHeight == indexIdxed) {
                        // Offset truncates, while minWidth below uses getDimensionPixelSize, which
                        // rounds and keeps nonzero values at least 1 px.
                        view.setMinimumHeight (typedArray.getDimensionPixelOffset (indexIdxed, 0));
                    } else if (R.styleable.view_styleable_android_minWidth == indexIdxed) {
                        view.setMinimumWidth (typedArray.getDimensionPixelSize (indexIdxed, 0));
                    }
                }
            } catch (Exception e) {
                // A failure stops the loop; attributes set before it remain on the view.
                e.printStackTrace ();
            } finally {
                if (typedArray != null) {
                    typedArray.recycle ();
                }
            }
            // This runs after the try, so padding is applied even if reading failed. Sides the
            // style does not set keep the view's current padding.
            view.setPadding (paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

}
