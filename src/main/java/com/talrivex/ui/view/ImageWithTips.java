/*
 * Stacks an image and a small red dot in one FrameLayout: the image is centered, and the dot is
 * pinned top-right above it because it is added second. The dot starts hidden. Callers set the
 * picture through setImageURI and show or hide the dot through setTipVisible.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图片加右上角的提示圆点（如有新消息）
 */
public class ImageWithTips extends FrameLayout {

    private final ImageView imageView;
    private final View tipView;

    public ImageWithTips(Context context) {
        this(context, null);
    }

    public ImageWithTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        tipView.setBackground(dot);
        // 10 dp converted to pixels, so a density of 2.0 gives a 20 by 20 pixel dot.
        int size = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(tipView, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        // Hidden by default, so the dot appears only after setTipVisible(View.VISIBLE).
        tipView.setVisibility(View.GONE);
    }

    public void setImageURI(Uri uri) {
        imageView.setImageURI(uri);
    }

    /**
     * @param visibility View.VISIBLE、INVISIBLE 或 GONE
     */
    public void setTipVisible(Integer visibility) {
        tipView.setVisibility(visibility);
    }
}
