/*
 * A ScrollView whose height is capped at five twelfths of the display height. onMeasure measures
 * once with the parent's spec, then measures again with an AT_MOST spec built from the display
 * metrics. The cap needs the context to be an Activity; otherwise the parent's spec is reused.
 */
package com.talrivex.ui.layout.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 最大高度为屏幕高度5/12的ScrollView。
 */
public class MaxHScrollView extends ScrollView {

    /**
     * Kept for onMeasure, which casts it to Activity to reach the window manager.
     */
    private Context context;

    public MaxHScrollView(final Context context) {
        this(context, null);
    }

    public MaxHScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaxHScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public MaxHScrollView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpec = heightMeasureSpec;
        try {
            // A context that is not an Activity throws ClassCastException here; the exception is
            // caught and heightSpec stays the parent's spec.
            final WindowManager wm = ((Activity) this.context).getWindowManager();
            final Display display = wm.getDefaultDisplay();
            final DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // The division comes first: 1920 px gives 160 * 5 = 800, and 1000 px gives 83 * 5 =
            // 415.
            final int maxHeight = dm.heightPixels / 12 * 5;
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        try {
            // This second measure decides the final size; a failure here leaves the result of the
            // first measure in place.
            super.onMeasure(widthMeasureSpec, heightSpec);
        } catch (final Exception e1) {
            // 测量失败时忽略
        }
    }
}
