package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talrivex.ui.R;

/**
 * TextViewStyle
 */
public class TextViewStyler extends ViewStyler2 {

    public TextViewStyler (int styleResId) {
        super (styleResId);
    }

    /**
     * Applies the text_view_styleable attributes after the base view attributes, and only for
     * style ids of 1 or more.
     */
    @Override
    public void applyStyle (View view) {
        if (styleRes >= 1) {
            super.applyStyle (view);
            // The cast is outside the try, so a view that is not a TextView throws
            // ClassCastException to the caller, after the base styling has already run.
            TextView textView = (TextView) view;
            TypedArray typedArray = null;
            try {
                typedArray =
                        view.getContext ().obtainStyledAttributes (styleRes, R.styleable.text_view_styleable);
                int indexCount = typedArray.getIndexCount ();
                for (int i = 0; i < indexCount; i++) {
                    int indexIdxed = typedArray.getIndex (i);
                    if (R.styleable.text_view_styleable_android_text == indexIdxed) {
                        textView.setText (typedArray.getText (indexIdxed));
                    } else if (R.styleable.text_view_styleable_android_hint == indexIdxed) {
                        textView.setHint (typedArray.getText (indexIdxed));
                    } else if (R.styleable.text_view_styleable_android_textColor == indexIdxed) {
                        textView.setTextColor (typedArray.getColorStateList (indexIdxed));
                    } else if (R.styleable.text_view_styleable_android_textColorHint == indexIdxed) {
                        textView.setHintTextColor (typedArray.getColorStateList (indexIdxed));
                    } else if (R.styleable.text_view_styleable_android_textSize == indexIdxed) {
                        textView.setTextSize (TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension (indexIdxed, 15.0f));
                    } else if (R.styleable.text_view_styleable_android_textScaleX == indexIdxed) {
                        textView.setTextScaleX (typedArray.getFloat (indexIdxed, 1.0f));
                    } else if (R.styleable.text_view_styleable_android_cursorVisible == indexIdxed) {
                        textView.setCursorVisible (typedArray.getBoolean (indexIdxed, false));
                    } else if (R.styleable.text_view_styleable_android_maxLines == indexIdxed) {
                        // setLines fixes both the minimum and maximum line count, so when a style
                        // sets both lines and maxLines, whichever is visited last wins.
                        textView.setMaxLines (typedArray.getInt (indexIdxed, 1));
                    } else if (R.styleable.text_view_styleable_android_maxHeight == indexIdxed) {
                        // getDimensionPixelOffset truncates to whole pixels, while the
                        // getDimensionPixelSize calls below round.
                        textView.setMaxHeight (typedArray.getDimensionPixelOffset (indexIdxed, 0));
                    } else if (R.styleable.text_view_styleable_android_lines == indexIdxed) {
                        textView.setLines (typedArray.getInt (indexIdxed, 1));
                    } else if (R.styleable.text_view_styleable_android_height == indexIdxed) {
                        textView.setHeight (typedArray.getDimensionPixelSize (indexIdxed, 50));
                    } else if (R.styleable.text_view_styleable_android_maxWidth == indexIdxed) {
                        textView.setMaxWidth (typedArray.getDimensionPixelSize (indexIdxed, 50));
                    } else if (R.styleable.text_view_styleable_android_width == indexIdxed) {
                        textView.setWidth (typedArray.getDimensionPixelSize (indexIdxed, 50));
                    } else if (R.styleable.text_view_styleable_android_enabled == indexIdxed) {
                        textView.setEnabled (typedArray.getBoolean (indexIdxed, false));
                    }
                }
            } catch (Exception e) {
                // A failure stops the loop; attributes set before it remain on the view.
                e.printStackTrace ();
            } finally {
                // The array is null when obtainStyledAttributes threw; otherwise it is recycled
                // exactly once.
                if (typedArray != null) {
                    typedArray.recycle ();
                }
            }
        }
    }

}
