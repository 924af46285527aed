/*
 * Fragment version of the page-building activity. It creates its layout from page data looked up
 * by getViewID: first in the page-info preference store, then in the host activity's "pagedata"
 * extra. onAttach keeps the activity, and onCreateView copies the host intent's extras and calls
 * initView. Whatever initView leaves in mBaseLayout becomes the fragment's view. Subclasses decide
 * through hasScroll and initFootView whether the page is wrapped in a ScrollView and whether a
 * footer is pinned below it; failures produce a fallback error layout instead.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.List;

/**
 * Fragment基类，根据界面数据动态生成界面布局
 */
public abstract class UIFragment extends Fragment {

    /**
     * Set in onAttach; the views built by defView and initView use it as their context.
     */
    public Activity mActivity;
    /**
     * The view onCreateView returns. It may be the page, a ScrollView around it, a RelativeLayout
     * with a footer, or an error layout.
     */
    protected View mBaseLayout;
    /**
     * Always the page built by PageBuilder, even when mBaseLayout wraps it; it stays null if
     * building fails.
     */
    public View rootView;
    private Bundle mBundle;

    /**
     * Builds an error layout with the image, message and a back button; the button finishes the
     * host activity, not just this fragment.
     */
    public View defView(String message) {
        LinearLayout layout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.background);

        ImageView alert_Image = new ImageView(mActivity);
        alert_Image.setImageResource(R.drawable.error_404);
        layout.addView(alert_Image);

        TextView alert_text = new TextView(mActivity);
        alert_text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alert_text.setText(message);
        alert_text.setGravity(Gravity.CENTER);

        layout.addView(alert_text);

        Button backbtn = new Button(mActivity);
        backbtn.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        backbtn.setBackgroundResource(R.drawable.feed_back_btn);
        backbtn.setText(R.string.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        layout.addView(backbtn);
        return layout;
    }

    /**
     * Returns the host activity's intent extras as copied in onCreateView, or null before that
     * call or when the intent has none.
     */
    protected Bundle getBundle() {
        return mBundle;
    }

    /**
     * 获取主视图
     *
     * @return 主视图
     */
    protected View getRootView() {
        return rootView;
    }

    protected List<Variable> getVariables() {
        return null;
    }

    /**
     * 获取当前的界面标识
     *
     * @return 界面标识
     */
    public abstract String getViewID();

    /**
     * 界面是否有滚动条
     */
    protected abstract boolean hasScroll();

    /**
     * 初始化底部栏
     *
     * @return 底部栏，默认返回null
     */
    protected View initFootView() {
        return null;
    }

    protected void initParams(Bundle mBundle) {

    }

    /**
     * 初始化布局
     */
    protected void initView() {
        // Each branch assigns mBaseLayout, and onCreateView returns that field, so a return
        // without assigning it would leave the fragment with no view.
        String uiID = getViewID();
        if (StringUtil.isEmpty(uiID)) {
            mBaseLayout = defView("界面打开失败,界面标识为空");
        } else {
            String uiData = "";

            PreferenceStore pfstore = new PreferenceStore("com.talrivex.rms.pageinfo");
            // Cached page data takes precedence; the host extras are used only when the store
            // lacks this id.
            if (pfstore.getPreferences().contains(getViewID()))
                uiData = pfstore.getDecodedString(getViewID());
            else {
                if (mBundle == null) {
                    mBaseLayout = defView("界面打开失败,无法获取界面数据");
                    return;
                }
                uiData = mBundle.getString("pagedata");
            }

            if (StringUtil.isEmpty(uiData)) {
                mBaseLayout = defView("界面打开失败,界面数据无法获取");
            } else {
                List<Variable> variables = null;
                if (mBundle != null && mBundle.containsKey("variables")) {
                    variables = (List<Variable>) mBundle
                            .getSerializable("variables");
                }
                // Passed variables come first and the subclass's variables are appended to that
                // same list.
                if (variables != null) {
                    List<Variable> ownVariables = getVariables();
                    if (ownVariables != null)
                        variables.addAll(ownVariables);
                } else
                    variables = getVariables();
                try {
                    View footView = initFootView();
                    rootView = PageBuilder.createPage(mActivity, this, uiData, variables);
                    rootView.setBackgroundColor(Color.WHITE);
                    mBaseLayout = rootView;
                    // When hasScroll is true the page is wrapped in a full-size ScrollView, and
                    // the footer step below places that wrapper rather than the bare page.
                    if (hasScroll()) {
                        ScrollView scrollView = new ScrollView(mActivity);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        scrollView.setLayoutParams(layoutParams);
                        scrollView.addView(rootView);
                        mBaseLayout = scrollView;
                    }

                    // 底部栏的id为界面id值加上Integer.MAX_VALUE
                    if (footView != null) {
                        // The footer id and the ABOVE rule share this expression, which keeps the
                        // content above the footer.
                        footView.setId(ValueConverter.toInt(getViewID()) + Integer.MAX_VALUE);
                        RelativeLayout layout = new RelativeLayout(
                                mActivity);
                        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);

                        // Unlike the activity, every footer here wraps its content height; no
                        // fixed height is used for particular footer types.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                                RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                                RelativeLayout.TRUE);
                        layout.addView(footView, params);

                        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                                RelativeLayout.TRUE);
                        rootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                                RelativeLayout.TRUE);
                        rootParams.addRule(
                                RelativeLayout.ABOVE,
                                ValueConverter.toInt(getViewID()) + Integer.MAX_VALUE);
                        layout.addView(mBaseLayout, rootParams);
                        mBaseLayout = layout;
                    }

                } catch (UIException e) {
                    e.printStackTrace();
                    // The failure message differs from the activity's but the fallback layout is
                    // the same.
                    mBaseLayout = defView("界面打开失败,界面数据解析失败");
                }

            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come from the host activity's intent, not from fragment arguments. initView runs
        // only after they are stored, because it reads mBundle.
        this.mBundle = getActivity().getIntent().getExtras();
        initView();
        return mBaseLayout;
    }


}
