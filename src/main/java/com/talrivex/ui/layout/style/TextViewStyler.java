/*
 * Applies TextView attributes from a style resource after the base View pass: text and hint, their
 * colours, text size and scale, cursor, line counts, height, width limits and enabled state. Only
 * attributes the style sets are visited, and each is written straight to the view.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talrivex.ui.R;

/**
 * TextViewStyle
 */
public class TextViewStyler extends BaseViewStyler {

    public TextViewStyler (int styleResId) {
        super (styleResId);
    }

    @Override
    public void applyStyle (View view) {
        // Uses the same no-style guard as the base class, which repeats it inside the super call.
        if (styleRes >= 1) {
            super.applyStyle (view);
            // The cast sits before the try, so a view that is not a TextView throws
            // ClassCastException to the caller after the base attributes have already been
            // applied.
            TextView textView = (TextView) view;
            TypedArray typedArray = null;
            try {
                typedArray =
                        view.getContext ().obtainStyledAttributes (styleRes, R.styleable.text_view_styleable);
                int indexCount = typedArray.getIndexCount ();
                for (int i = 0; i < indexCount; i++) {
                    int attr = typedArray.getIndex (i);
                    if (R.styleable.text_view_styleable_android_text == attr) {
                        textView.setText (typedArray.getText (attr));
                    } else if (R.styleable.text_view_styleable_android_hint == attr) {
                        textView.setHint (typedArray.getText (attr));
                    } else if (R.styleable.text_view_styleable_android_textColor == attr) {
                        // getColorStateList keeps per-state colours, such as a selector with a
                        // pressed colour, instead of reducing them to one flat colour.
                        textView.setTextColor (typedArray.getColorStateList (attr));
                    } else if (R.styleable.text_view_styleable_android_textColorHint == attr) {
                        textView.setHintTextColor (typedArray.getColorStateList (attr));
                    } else if (R.styleable.text_view_styleable_android_textSize == attr) {
                        // getDimension already converts sp or dp to pixels, so COMPLEX_UNIT_PX
                        // stops setTextSize from scaling again; for example, 15sp at scale factor
                        // 2 gives 30.0f, set as 30px.
                        textView.setTextSize (TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension (attr, 15.0f));
                    } else if (R.styleable.text_view_styleable_android_textScaleX == attr) {
                        textView.setTextScaleX (typedArray.getFloat (attr, 1.0f));
                    } else if (R.styleable.text_view_styleable_android_cursorVisible == attr) {
                        textView.setCursorVisible (typedArray.getBoolean (attr, false));
                    } else if (R.styleable.text_view_styleable_android_maxLines == attr) {
                        textView.setMaxLines (typedArray.getInt (attr, 1));
                    } else if (R.styleable.text_view_styleable_android_maxHeight == attr) {
                        textView.setMaxHeight (typedArray.getDimensionPixelOffset (attr, 0));
                    } else if (R.styleable.text_view_styleable_android_lines == attr) {
                        // setLines fixes both the minimum and maximum line count, so when lines
                        // and maxLines are both present, whichever the loop handles later decides
                        // the maximum.
                        textView.setLines (typedArray.getInt (attr, 1));
                    } else if (R.styleable.text_view_styleable_android_height == attr) {
                        textView.setHeight (typedArray.getDimensionPixelSize (attr, 50));
                    } else if (R.styleable.text_view_styleable_android_maxWidth == attr) {
                        textView.setMaxWidth (typedArray.getDimensionPixelSize (attr, 50));
                    } else if (R.styleable.text_view_styleable_android_width == attr) {
                        textView.setWidth (typedArray.getDimensionPixelSize (attr, 50));
                    } else if (R.styleable.text_view_styleable_android_enabled == attr) {
                        textView.setEnabled (typedArray.getBoolean (attr, false));
                    }
                }
            } catch (Exception e) {
                // Errors are only printed; attributes read before the failure stay applied.
                e.printStackTrace ();
            } finally {
                if (typedArray != null) {
                    // Recycled on every path, so the pooled array goes back even after an error.
                    typedArray.recycle ();
                }
            }
        }
    }

}
