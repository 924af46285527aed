/*
 * Styles a SpinnerSelectView from a style resource: the base class applies generic View
 * attributes, then the spinnerSelectView_styleable entries are read in one pass. Appearance values
 * go straight to the view's input and text parts as they are found. Margins for the input part,
 * the text part and the view itself are staged in three Insets and applied after the loop. The
 * staged Insets use swapped slots that the final calls read back in left, top, right, bottom
 * order. It differs from QrSpinnerSelectStyler only in its target view type and in several default
 * values.
 */
package com.talrivex.ui.layout.style;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.entity.Insets;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 *  Spinner选择布局
 */
public class SpinnerSelectStyler extends BaseViewStyler {

    public SpinnerSelectStyler (int styleResId) {
        super (styleResId);
    }

    @Override
    public void applyStyle (View view) {
        // Admits a styleRes of 0, unlike BaseViewStyler's own check; with 0 the base pass does
        // nothing.
        if (styleRes >= 0) {
            super.applyStyle (view);
            // Other view types receive only the base View attributes.
            if (view instanceof SpinnerSelectView) {
                SpinnerSelectView spinner = (SpinnerSelectView) view;
                // The input margin slots map left to top, right to left, top to bottom and bottom
                // to right; setEtMargins later reads top, bottom, left, right, which restores
                // left, top, right, bottom.
                Insets etMargins = new Insets ();
                Insets tvMargins = new Insets ();
                Insets svMargins = new Insets ();
                TypedArray typedArray = null;
                try {
                    typedArray = view.getContext ().obtainStyledAttributes (styleRes, R.styleable.spinnerSelectView_styleable);
                    int indexCount = typedArray.getIndexCount ();
                    for (int i = 0; i < indexCount; i++) {
                        int attr = typedArray.getIndex (i);

                        // 1. 系统属性

                        if (R.styleable.spinnerSelectView_styleable_android_enabled == attr) {
                            // enabled controls the input part only.
                            spinner.setEtEnabled (typedArray.getBoolean (attr, true));
                        } else if (R.styleable.spinnerSelectView_styleable_android_background == attr) {
                            // Only a resource reference yields an id; otherwise, for example with
                            // an inline colour, the common_spinner_select drawable is set.
                            spinner.setBackgroundResource (typedArray.getResourceId (attr, R.drawable.common_spinner_select));
                        }

                        // 2. 具有选择功能的输入部分属性模式
                        else if (R.styleable.spinnerSelectView_styleable_etMarginLeft == attr) {
                            // The default 2 * 15 = 30px, and 4 * 20 = 80px on the next branch,
                            // apply only when the entry holds no value, since the loop visits only
                            // attributes present in the style.
                            etMargins.setTop (typedArray.getDimensionPixelSize (attr, 2 * 15));
                        } else if (R.styleable.spinnerSelectView_styleable_etMarginRight == attr) {
                            etMargins.setLeft (typedArray.getDimensionPixelSize (attr, 4 * 20));
                        } else if (R.styleable.spinnerSelectView_styleable_etMarginTop == attr) {
                            etMargins.setBottom (typedArray.getDimensionPixelSize (attr, 15));
                        } else if (R.styleable.spinnerSelectView_styleable_etMarginBottom == attr) {
                            etMargins.setRight (typedArray.getDimensionPixelSize (attr, 15));
                        } else if (R.styleable.spinnerSelectView_styleable_tvMarginLeft == attr) {
                            // Worked trace for the text part: tvMarginLeft = 15px goes to the top
                            // slot, and setTvMargins(top, bottom, left, right) then passes that
                            // 15px first, as the left margin.
                            tvMargins.setTop (typedArray.getDimensionPixelSize (attr, 15));
                        } else if (R.styleable.spinnerSelectView_styleable_tvMarginRight == attr) {
                            tvMargins.setLeft (typedArray.getDimensionPixelSize (attr, 0));
                        } else if (R.styleable.spinnerSelectView_styleable_tvMarginBottom == attr) {
                            tvMargins.setRight (typedArray.getDimensionPixelSize (attr, 0));
                        } else if (R.styleable.spinnerSelectView_styleable_tvMarginTop == attr) {
                            tvMargins.setBottom (typedArray.getDimensionPixelSize (attr, 8));
                        } else if (R.styleable.spinnerSelectView_styleable_etTextColor == attr) {
                            spinner.setEtTextColor (typedArray.getColor (attr, Color.BLACK));
                        } else if (R.styleable.spinnerSelectView_styleable_etTextSize == attr) {
                            // Text sizes come from getDimensionPixelSize, so dp or sp values in
                            // the style are already converted to pixels before the setters see
                            // them.
                            spinner.setEtTextSize (typedArray.getDimensionPixelSize (attr, 20));
                        } else if (R.styleable.spinnerSelectView_styleable_tvTextSize == attr) {
                            spinner.setTvTextSize (typedArray.getDimensionPixelSize (attr, 20));
                        } else if (R.styleable.spinnerSelectView_styleable_etBackgroundColor == attr) {
                            spinner.setEtBackgroundColor (typedArray.getColor (attr, 0x0));
                        } else if (R.styleable.spinnerSelectView_styleable_etWeight == attr) {
                            spinner.setEtWeight (typedArray.getFloat (attr, 8));
                        } else if (R.styleable.spinnerSelectView_styleable_tvWeight == attr) {
                            spinner.setTvWeight (typedArray.getFloat (attr, 3));
                        } else if (R.styleable.spinnerSelectView_styleable_etGravity == attr) {
                            // The default gravity for the input part is 0x05 here, not the 0x13
                            // used by QrSpinnerSelectStyler.
                            spinner.setEtGravity (typedArray.getInt (attr, 0x05));
                        } else if (R.styleable.spinnerSelectView_styleable_tvGravity == attr) {
                            spinner.setTvGravity (typedArray.getInt (attr, 0x03));
                        } else if (R.styleable.spinnerSelectView_styleable_tvTextColor == attr) {
                            spinner.setTvTextColor (typedArray.getColor (attr, Color.BLACK));
                        } else if (R.styleable.spinnerSelectView_styleable_android_focusable == attr) {
                            // focusable goes to the input part, with default false.
                            spinner.setEtFocusable (typedArray.getBoolean (attr, false));
                        } else if (R.styleable.spinnerSelectView_styleable_android_gravity == attr) {
                            spinner.setGravity (typedArray.getInt (attr, Gravity.CENTER_VERTICAL));
                        }

                        // 3. 扫描图标
                        else if (R.styleable.spinnerSelectView_styleable_svMarginLeft == attr) {
                            // The scan margins use the same swapped slots, so applyMargins
                            // receives left, top, right, bottom in order.
                            svMargins.setTop (typedArray.getDimensionPixelSize (attr, 5));
                        } else if (R.styleable.spinnerSelectView_styleable_svMarginTop == attr) {
                            svMargins.setBottom (typedArray.getDimensionPixelSize (attr, 5));
                        } else if (R.styleable.spinnerSelectView_styleable_svMarginRight == attr) {
                            svMargins.setLeft (typedArray.getDimensionPixelSize (attr, 5));
                        } else if (R.styleable.spinnerSelectView_styleable_svMarginBottom == attr) {
                            svMargins.setRight (typedArray.getDimensionPixelSize (attr, 5));
                        }
                    }

                    // 1. 编辑框
                    spinner.setEtMargins (etMargins.getTop (), etMargins.getBottom (), etMargins.getLeft (), etMargins.getRight ());

                    // 2. 选择框
                    spinner.setTvMargins (tvMargins.getTop (), tvMargins.getBottom (), tvMargins.getLeft (), tvMargins.getRight ());

                    // 3. 扫描框
                    applyMargins (spinner, svMargins.getTop (), svMargins.getBottom (), svMargins.getLeft (), svMargins.getRight ());

                } catch (Exception e) {
                    // A thrown exception leaves every staged margin unapplied, because the three
                    // margin calls sit after the loop inside the try.
                    e.printStackTrace ();
                    Log.v ("UIException", e.toString ());
                } finally {
                    if (typedArray != null) {
                        // Recycling in finally returns the pooled array on success and on failure
                        // alike.
                        typedArray.recycle ();
                    }
                }
            }
        }
    }

    /**
     * Sets the margins on the spinner's own LinearLayout params and returns without effect when
     * the params are null or of any other type. The fields are changed in place, with no
     * setLayoutParams call afterwards.
     */
    private void applyMargins (View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams ();
        if ((layoutParams != null) && ((layoutParams instanceof LinearLayout.LayoutParams))) {
            ((LinearLayout.LayoutParams) view.getLayoutParams ()).setMargins (left, top, right, bottom);
            return;
        }
    }

}
