/*
 * A title bar inflated from the title layout has a left image button, a middle area holding the
 * title and a down arrow, a right image button and a right text view. Each constructor calls
 * initView, which fetches the child views that every setter uses. setRightText backs five aliases,
 * each of which swaps the right image button for a clickable text. attachActivity gives the left
 * button a default finish action only when no listener was set before it.
 */
package com.talrivex.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;

/**
 * 标题栏：左侧返回按钮、中间标题（可带向下箭头）、右侧图片按钮与右侧文字
 */
public class TitleBarView extends RelativeLayout {

    private ImageButton leftButton;
    private RelativeLayout middleLayout;
    private TextView titleText;
    private ImageView downArrow;
    private ImageButton rightButton;
    private TextView rightTv;

    public TitleBarView(Context context) {
        super(context);
        initView();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 加载标题栏布局并取得各子控件
     */
    public void initView() {
        // titleText doubles as a flag that the layout is already inflated: a second initView call
        // returns here instead of inflating again and adding duplicate children.
        if (titleText != null) {
            return;
        }
        // Inflating with this as the root attaches the layout's views to this bar, so the
        // findViewById calls below find them among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.title, this);
        leftButton = (ImageButton) findViewById(R.id.titlebar_img_btn_left);
        middleLayout = (RelativeLayout) findViewById(R.id.titlebar_title);
        titleText = (TextView) findViewById(R.id.titlebar_text);
        downArrow = (ImageView) findViewById(R.id.titlebar_down_arrow);
        rightButton = (ImageButton) findViewById(R.id.titlebar_img_btn_right);
        rightTv = (TextView) findViewById(R.id.titlebar_textview_right);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleBar(String text) {
        setTitleText(text);
    }

    /**
     * @param leftVisibility   左侧按钮可见性
     * @param rightVisibility  右侧按钮可见性
     * @param arrowVisibility  向下箭头可见性
     * @param middleClickable  中间标题是否可点击
     */
    public void setTitleBar(String text, int leftVisibility, int rightVisibility,
                            int arrowVisibility, boolean middleClickable) {
        // Each argument goes to its own setter, and the visibilities take View.VISIBLE, INVISIBLE
        // or GONE. For example, (text, VISIBLE, GONE, GONE, false) shows only the title and the
        // back button.
        setTitleText(text);
        setTitleLeftButtonVisibility(leftVisibility);
        setTitleRightButtonVisibility(rightVisibility);
        setTitleDownArrowVisibility(arrowVisibility);
        setTitleMiddleButtonClickable(middleClickable);
    }

    public void setTitleRightText(String text) {
        rightTv.setText(text);
        // Setting text always reveals the right text view, even if setRightTvVisibility hid it
        // earlier.
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setTitleRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setTitleLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setTitleDownArrowVisibility(int visibility) {
        downArrow.setVisibility(visibility);
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public ImageButton getTitleLeftButton() {
        return leftButton;
    }

    public RelativeLayout getTitleMiddleButton() {
        return middleLayout;
    }

    public ImageButton getTitleRightButton() {
        return rightButton;
    }

    public TextView getTitleRightTv() {
        return rightTv;
    }

    public void setTitleMiddleButtonClickable(boolean clickable) {
        // Setting an OnClickListener makes an Android View clickable, so a later
        // setMiddleBtnClickListener undoes setTitleMiddleButtonClickable(false).
        middleLayout.setClickable(clickable);
    }

    public void setLeftBtnClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setMiddleBtnClickListener(OnClickListener listener) {
        middleLayout.setOnClickListener(listener);
    }

    public void setRightBtnClickListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

    /**
     * 右侧显示文字按钮（代替右侧图片按钮）
     */
    public void setRightText(String text, OnClickListener listener) {
        // The image button is hidden, not removed, so setTitleRightButtonVisibility can bring it
        // back beside the text.
        rightButton.setVisibility(View.GONE);
        setTitleRightText(text);
        rightTv.setOnClickListener(listener);
    }

    public void setTitleRightButton(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    public void setRightButton(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    public void setRightBtn(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    public void setRightTextButton(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    public void addButton(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    /**
     * 标题栏归属的 Activity：左侧按钮没有监听时，点击关闭该 Activity
     */
    public void attachActivity(Activity activity) {
        // A caller's own listener wins in either order: here hasOnClickListeners skips the
        // default, and a later setLeftBtnClickListener replaces it.
        if (!leftButton.hasOnClickListeners()) {
            leftButton.setOnClickListener(new FinishClickListener(activity));
        }
    }

    /**
     * Finishes the Activity it was built with, and holds a reference to it for as long as the left
     * button keeps this listener.
     */
    static class FinishClickListener implements OnClickListener {
        final Activity activity;

        FinishClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    public void setTitleRightButtonImg(int resId) {
        rightButton.setImageResource(resId);
    }

    public void setTitleLeftButtonImg(int resId) {
        leftButton.setImageResource(resId);
    }
}
