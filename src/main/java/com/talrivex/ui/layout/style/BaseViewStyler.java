/*
 * Applies generic View attributes from a style resource to a view that already exists, so code can
 * restyle a view after it is created much as layout XML would. applyStyle resolves the style
 * against view_styleable and walks only the attributes the style sets. Each one is written
 * straight to the view, except padding, which is gathered and applied in a single call at the end.
 * Subclasses call applyStyle first and then read their own styleable from the same styleRes.
 */
package com.talrivex.ui.layout.style;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.view.View;

import com.talrivex.ui.R;

/**
 * ViewStyle
 */
public class BaseViewStyler implements ViewStyler {

    /**
     * Style resource id read by applyStyle here and in the subclasses; any value below 1 means no
     * style, and this class then changes nothing.
     */
    protected int styleRes = 0;

    public BaseViewStyler (int styleResId) {
        styleRes = styleResId;
    }

    @SuppressLint("NewApi")
    @Override
    public void applyStyle (View view) {
        // 0 is never a valid resource id, so 0 and negative ids skip every step, the padding call
        // included.
        if (styleRes >= 1) {
            // Each side starts at the view's current padding. Padding is collected so that
            // setPadding runs only once.
            int paddingLeft = view.getPaddingLeft ();
            int paddingTop = view.getPaddingTop ();
            int paddingRight = view.getPaddingRight ();
            int paddingBottom = view.getPaddingBottom ();
            // Declared outside the try so the finally block can recycle the array even when a
            // setter fails after obtainStyledAttributes succeeded.
            TypedArray typedArray = null;
            try {
                typedArray =
                        view.getContext ().obtainStyledAttributes (styleRes, R.styleable.view_styleable);
                // getIndexCount and getIndex cover only attributes present in the style, so
                // attributes the style omits leave the view untouched; the defaults passed to the
                // getters below apply only when an entry holds no value.
                int indexCount = typedArray.getIndexCount ();
                for (int i = 0; i < indexCount; i++) {
                    int attr = typedArray.getIndex (i);
                    if (R.styleable.view_styleable_android_id == attr) {
                        view.setId (typedArray.getResourceId (attr, 0));
                    } else if (R.styleable.view_styleable_android_tag == attr) {
                        view.setTag (typedArray.getText (attr));
                    } else if (R.styleable.view_styleable_android_scrollX == attr) {
                        view.setScrollX (typedArray.getDimensionPixelOffset (attr, 0));
                    } else if (R.styleable.view_styleable_android_scrollY == attr) {
                        view.setScrollY (typedArray.getDimensionPixelOffset (attr, 0));
                    } else if (R.styleable.view_styleable_android_background == attr) {
                        // Resolves both resource references and inline colour values.
                        view.setBackgroundDrawable (typedArray.getDrawable (attr));
                    } else if (R.styleable.view_styleable_android_paddingLeft == attr) {
                        // Replaces the starting value taken from the view; the -1 default, if
                        // used, reaches setPadding unchanged, and the other three sides follow the
                        // same rule.
                        paddingLeft = typedArray.getDimensionPixelSize (attr, -1);
                    } else if (R.styleable.view_styleable_android_paddingTop == attr) {
                        paddingTop = typedArray.getDimensionPixelSize (attr, -1);
                    } else if (R.styleable.view_styleable_android_paddingRight == attr) {
                        paddingRight = typedArray.getDimensionPixelSize (attr, -1);
                    } else if (R.styleable.view_styleable_android_paddingBottom == attr) {
                        paddingBottom = typedArray.getDimensionPixelSize (attr, -1);
                    } else if (R.styleable.view_styleable_android_focusable == attr) {
                        view.setFocusable (typedArray.getBoolean (attr, false));
                    } else if (R.styleable.view_styleable_android_visibility == attr) {
                        // The attribute enum is 0 visible, 1 invisible, 2 gone; it is mapped to the
                        // View constants.
                        int visibility = typedArray.getInt (attr, 0);
                        // Example: a stored 2 yields View.GONE, and any value other than 1 or 2,
                        // including the default 0, yields VISIBLE.
                        view.setVisibility (visibility == 1 ? View.INVISIBLE
                                : visibility == 2 ? View.GONE : View.VISIBLE);
                    } else if (R.styleable.view_styleable_android_clickable == attr) {
                        view.setClickable (typedArray.getBoolean (attr, false));
                    } else if (R.styleable.view_styleable_android_minHeight == attr) {
                        // getDimensionPixelOffset truncates, while minWidth below uses
                        // getDimensionPixelSize, which rounds and keeps any non-zero size at least
                        // one pixel; 10.6px gives 10 here but 11 there.
                        view.setMinimumHeight (typedArray.getDimensionPixelOffset (attr, 0));
                    } else if (R.styleable.view_styleable_android_minWidth == attr) {
                        view.setMinimumWidth (typedArray.getDimensionPixelSize (attr, 0));
                    }
                }
            } catch (Exception e) {
                // A failure stops the loop; attributes already applied stay applied and the error
                // is only printed.
                e.printStackTrace ();
            } finally {
                if (typedArray != null) {
                    // TypedArray instances are pooled, so the array is recycled once reading ends
                    // and must not be used afterwards.
                    typedArray.recycle ();
                }
            }
            // This runs after the try, so padding is applied even if reading failed. Sides the
            // style does not set keep the view's current padding.
            view.setPadding (paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

}
