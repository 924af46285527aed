/*
 * Builds a horizontal footer bar, 60 dp tall, holding three equal-width text cells (left, middle,
 * right) that all start hidden. Every constructor funnels into init, which creates the cells and
 * adds them in that order. A caller reveals a cell through its three-argument setter, which shows
 * the cell, sets its text and colour and may attach a click listener. The one-argument text
 * setters and the colour setters only change a cell and do not make it visible. Visible cells
 * share the width, because each uses width 0 with weight 1.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ViewUtils;

/**
 * 继承LinearLayout,代表底栏布局
 *
 */
public class PageFooterBar4Text extends LinearLayout {
    private TextView leftText;
    private TextView rightText;
    private TextView middleText;
    private Context context;

    public PageFooterBar4Text(Context context) {
        super(context);
        init(context);
    }

    public PageFooterBar4Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageFooterBar4Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setOrientation(HORIZONTAL);
        // The bar's own params: full parent width and a fixed 60 dp height, converted to pixels
        // for the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 60));
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(params);
        // A bar declared in a layout keeps the id the layout gives it, which its screen looks up.
        if (getId() == NO_ID) {
            this.setId(33554467);
        }
        this.setBackgroundResource(R.drawable.footer_bar_bg);

        // All three cells share this one params object, so editing it for one cell edits all of
        // them. Width 0 with weight 1 lets LinearLayout split the width among the cells that are
        // not GONE: with only left and right shown, each gets half.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewUtils.dpToPx(context, 60), 1.0f);
        leftText = new TextView(context);
        leftText.setBackgroundResource(R.drawable.foot_item_bg);
        leftText.setTextSize(16);
        leftText.setLayoutParams(layoutParams);
        leftText.setGravity(Gravity.CENTER);
        // Stays hidden until the three-argument setLeftText runs; a GONE cell takes no space, so
        // the visible cells widen to fill it.
        leftText.setVisibility(View.GONE);

        middleText = new TextView(context);
        middleText.setBackgroundResource(R.drawable.foot_item_bg);
        middleText.setTextSize(16);
        middleText.setLayoutParams(layoutParams);
        middleText.setGravity(Gravity.CENTER);
        middleText.setVisibility(View.GONE);

        rightText = new TextView(context);
        rightText.setBackgroundResource(R.drawable.foot_item_bg);
        rightText.setTextSize(16);
        rightText.setLayoutParams(layoutParams);
        rightText.setGravity(Gravity.CENTER);
        rightText.setVisibility(View.GONE);

        this.addView(leftText);
        this.addView(middleText);
        this.addView(rightText);
    }

    /**
     * 设置文字、点击事件、颜色
     */
    private void setText(TextView text, String str,
                         android.view.View.OnClickListener listener, boolean isGreen) {
        text.setText(str);
        setTextColor(text, isGreen);
        // The listener is set only when it is non-null, so passing null keeps whatever listener
        // the cell already had.
        if (listener != null)
            text.setOnClickListener(listener);
    }

    private void setTextColor(TextView text, boolean isGreen) {
        // true picks R.color.focusTextColor and false picks R.color.value_color, both read from
        // this view's resources.
        if (isGreen)
            text.setTextColor(getResources().getColor(R.color.focusTextColor));
        else
            text.setTextColor(getResources().getColor(R.color.value_color));
    }

    /**
     * 设置左边栏文字
     *
     */
    public void setLeftText(String cloneText) {
        // Changes the text only and leaves visibility as it is, so on a cell never shown by the
        // three-argument setter the new text stays hidden.
        this.leftText.setText(cloneText);
    }

    /**
     * 设置左边栏文字、点击事件、颜色
     */
    public void setLeftText(String str,
                            android.view.View.OnClickListener listener, boolean isGreen) {
        // Made visible before the text is set; this is the only step that reveals a cell created
        // GONE in init.
        this.leftText.setVisibility(View.VISIBLE);
        setText(leftText, str, listener, isGreen);
    }

    /**
     * 设置左边栏文字颜色
     */
    public void setLeftTextColor(boolean isGreen) {
        setTextColor(leftText, isGreen);
    }

    /**
     * 设置中间栏文字
     */
    public void setMiddleText(String cloneText) {
        this.middleText.setText(cloneText);
    }

    /**
     * 设置中间栏文字、点击事件、颜色
     */
    public void setMiddleText(String str,
                              android.view.View.OnClickListener listener, boolean isGreen) {
        middleText.setVisibility(View.VISIBLE);
        setText(middleText, str, listener, isGreen);
    }

    /**
     * 设置中间栏文字颜色
     */
    public void setMiddleTextColor(boolean isGreen) {
        setTextColor(middleText, isGreen);
    }

    /**
     * 设置右边栏文字颜色
     *
     */
    public void setRightColor(boolean isGreen) {
        setTextColor(rightText, isGreen);
    }

    /**
     * 设置右边栏文字
     */
    public void setRightText(String cloneText) {
        this.rightText.setText(cloneText);
    }

    /**
     * 设置右边栏文字、点击事件、颜色
     */
    public void setRightText(String str,
                             android.view.View.OnClickListener listener, boolean isGreen) {
        rightText.setVisibility(View.VISIBLE);
        setText(rightText, str, listener, isGreen);
    }

}
