/*
 * Base activity that builds its screen at runtime from page data keyed by getViewID. onCreate
 * stores the intent extras and then calls initView. initView takes the page data from the
 * page-info preference store when it holds that key, otherwise from the "pagedata" extra. It then
 * merges the passed and subclass variables and has PageBuilder create the view, placed above a
 * footer when initFootView supplies one. A missing id, missing data or a build error shows a
 * fallback screen instead. startActivity opens a page activity directly when its data is cached,
 * and otherwise first requests the data from UIService.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceInvoker;
import com.talrivex.ui.connect.TaskOption;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.PageFooterBar;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.List;

/**
 * Activity(View)基类
 */
public abstract class UIActivity extends BaseActivity {

    /**
     * Assigned by startActivity when page data must be fetched; it holds the loading dialog shown
     * during the request.
     */
    LoadingDialog progressDialog;
    /**
     * The intent extras captured in onCreate before initView runs; initView depends on this order.
     */
    private Bundle bundle;
    private View rootView;
    /**
     * When set, this listener receives every activity result in place of the superclass handler.
     */
    private PreferenceManager.OnActivityResultListener listener;

    /**
     * Builds the fallback screen: the error image, then the message, then a back button that
     * finishes this activity, stacked vertically and centred.
     */
    public View defView(String message) {
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(R.drawable.background);

        ImageView alert_Image = new ImageView(this);
        alert_Image.setImageResource(R.drawable.error_404);
        layout.addView(alert_Image);

        TextView alert_text = new TextView(this);
        alert_text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alert_text.setText(message);
        alert_text.setGravity(Gravity.CENTER);

        layout.addView(alert_text);

        Button backbtn = new Button(this);
        backbtn.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        backbtn.setBackgroundResource(R.drawable.feed_back_btn);
        backbtn.setText(R.string.back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout.addView(backbtn);
        return layout;
    }

    /**
     * 返回外部传进来的数据信息
     *
     * @return 变量集合
     */
    protected List<Variable> getVariables() {
        return null;
    }

    /**
     * 获取主视图
     *
     * @return 主视图
     */
    public View getView() {
        return rootView;
    }

    /**
     * 获取当前的界面标识
     *
     * @return 界面标识
     */
    public abstract String getViewID();

    /**
     * 初始化底部栏
     *
     * @return 底部栏，默认返回null
     */
    protected View initFootView() {
        return null;
    }

    /**
     * 初始化布局
     */
    protected void initView() {

        // Every failure branch calls setContentView with defView and leaves rootView unset.
        String uiID = getViewID();
        if (StringUtil.isEmpty(uiID)) {
            setContentView(defView("界面打开失败,界面标识为空"));
        } else {
            String uiData = "";
            PreferenceStore pfstore = new PreferenceStore("com.talrivex.rms.pageinfo");
            // Cached page data takes precedence, and the extras are consulted only when the store
            // lacks this id.
            if (pfstore.getPreferences().contains(getViewID()))
                uiData = pfstore.getDecodedString(getViewID());
            else {
                // With no cache entry and no extras there is nothing to build from, so the method
                // stops after showing the error screen.
                if (bundle == null) {
                    setContentView(defView("界面打开失败,无法获取界面数据"));
                    return;
                }
                uiData = bundle.getString("pagedata");
            }
            if (StringUtil.isEmpty(uiData)) {
                setContentView(defView("界面打开失败,界面数据无法获取"));
            } else {
                // 解析界面数据，并且动态生成界面布局
                List<Variable> variables = null;
                if (bundle != null && bundle.containsKey("variables"))
                    variables = (List<Variable>) bundle
                            .getSerializable("variables");
                // The own variables are appended to the deserialized list from the extras, which
                // changes that list in place.
                if (variables != null) {
                    List<Variable> ownVariables = getVariables();
                    if (ownVariables != null)
                        variables.addAll(ownVariables);
                } else
                    variables = getVariables();
                try {

                    // The footer is created before the page so that its presence decides the
                    // layout below.
                    View footView = initFootView();

                    View view = PageBuilder.createPage(this, this, uiData,
                            variables);
                    // The page view's id is the view id converted with ValueConverter, so a
                    // numeric view id gives the same number as the view's id.
                    view.setId(ValueConverter.toInt(getViewID()));
                    if (footView == null) {
                        view.setBackgroundColor(Color.WHITE);
                        setContentView(view);
                        rootView = view;
                    } else {
                        // 底部栏的id为界面id值加上Integer.MAX_VALUE
                        footView.setId(ValueConverter.toInt(getViewID()) + Integer.MAX_VALUE);
                        RelativeLayout layout = new RelativeLayout(getBaseContext());
                        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        RelativeLayout.LayoutParams params;
                        // The two footer-bar types get a fixed height of 50 dp; any other footer
                        // wraps its content.
                        if (footView instanceof PageFooterBar4Text || footView instanceof PageFooterBar) {
                            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50));
                        } else {
                            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layout.addView(footView, params);

                        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        rootParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        rootParams.addRule(RelativeLayout.ABOVE, ValueConverter.toInt(getViewID()) + Integer.MAX_VALUE);
                        layout.addView(view, rootParams);
                        layout.setBackgroundColor(Color.WHITE);
                        setContentView(layout);
                        // rootView is the RelativeLayout holding page and footer, not the bare
                        // page view.
                        rootView = layout;
                    }

                } catch (UIException e) {
                    e.printStackTrace();
                    setContentView(defView("界面打开失败,界面构建出错"));
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be stored before initView, which reads bundle.
        bundle = getIntent().getExtras();

        initView();
    }

    public void setOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        this.listener = listener;
    }

    /**
     * 设置主视图ID
     */
    public void setViewID() {
        if (!StringUtil.isEmpty(getViewID()))
            getView().setId(Integer.valueOf(getViewID()));
    }

    /**
     * 根据界面id打开指定界面
     *
     * @param cls    界面类
     * @param uiCode 界面标识
     * @param b      参数
     */
    public void startActivity(Class<? extends Activity> cls, String uiCode,
                              Bundle b) {

        // This is the same preference store that initView reads, so a page cached here can be
        // built without a network call.
        PreferenceStore pfstore = new PreferenceStore("com.talrivex.rms.pageinfo");
        if (pfstore.getPreferences().contains(uiCode)) {
            // 缓存中已存在该界面数据，则不需要从后台读取
            Intent intent = new Intent(this, cls);
            // A caller-supplied bundle is modified in place when "pageuicode" is added to it.
            if (b == null)
                b = new Bundle();
            b.putString("pageuicode", uiCode);
            intent.putExtras(b);
            startActivity(intent);
        } else {

            // The request asks UIService for a page of type "UI" with the given code.
            // PageLoadCallback receives this activity, the target class and the code to continue
            // once the request completes.
            JsonMap p = JsonMap.create().put("type", "UI").put("uiCode", uiCode);
            TaskOption option = new TaskOption();
            option.serviceName("UIService");
            option.funCode("");

            option.parameter(p.toJSONObject());
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            ServiceInvoker.execute(option, new PageLoadCallback(this, cls, uiCode));
        }
    }

}
