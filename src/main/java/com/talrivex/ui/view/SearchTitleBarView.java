/*
 * Search title bar that inflates its layout into itself and keeps references to the back view, the
 * keyword input and the search button. Every constructor runs initView, so those fields are set
 * before any public method uses them. The public methods forward text, hint, visibility and click
 * listeners to those child views.
 */
package com.talrivex.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

/**
 * 用于查询界面的TitleBar
 */
public class SearchTitleBarView extends RelativeLayout {

    /**
     * 左边的返回布局
     */
    private View   leftView;

    /**
     * 输入框
     */
    private EditText keywordEdit;

    /**
     * 搜索按钮
     */
    private Button   searchButton;

    public SearchTitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(getContext());
    }

    public SearchTitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public SearchTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(getContext());
    }

    public SearchTitleBarView(Context context) {
        super(context);
        initView(getContext());
    }

    /**
     * 初始化View布局
     */
    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this bar and returns the bar itself,
        // so the cast and the lookups below act on this view.
        RelativeLayout view = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.ui_search_title_bar_view, this);
        leftView = view.findViewById(R.id.titlebar_img_btn_left);
        keywordEdit = (EditText) view.findViewById(R.id.search_keyword_edit_text);
        // The hint color comes from a color resource instead of the edit text's default.
        keywordEdit.setHintTextColor(getResources().getColor(R.color.dialog_list_line_color));
        searchButton = (Button) view.findViewById(R.id.title_search_btn);
    }

    /**
     * 获取输入框中的内容
     */
    public String getText() {
        // The Editable is converted to a String through StringUtil.asString instead of being
        // returned directly.
        return StringUtil.asString(keywordEdit.getText());
    }

    /**
     * 为Et设置点击事件
     */
    public void setEtClickListener(View.OnClickListener listener) {
    	keywordEdit.setOnClickListener(listener);
    }

    /**
     * 设置Hint内容
     */
    public void setHint(String text) {
    	keywordEdit.setHint(text);
    }

    /**
     * 设置返回点击事件
     * 
     * @param activity
     *            当前的Activity
     */
    public void setOnBackPressed(final Activity activity) {
        // The listener receives both this bar and the activity, and a later call replaces it,
        // since a view holds one click listener.
        leftView.setOnClickListener(new SearchTitleBarBackListener(this, activity));
    }

    /**
     * 设置搜索的点击监听
     */
    public void setRightBtnClickListener(View.OnClickListener listener) {
    	searchButton.setOnClickListener(listener);
    }

    /**
     * 设置搜索按钮是否可见
     */
    public void setRightBtnVisible(int visibility) {
    	// Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
    	searchButton.setVisibility(visibility);
    }

    /**
     * 设置查询框中的文字
     */
    public void setText(String text) {
    	keywordEdit.setText(text);
    }
}
