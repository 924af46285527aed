/*
 * Optical-route management screen driven by the MVP base class, with a LogicConnListFragment
 * created as its presenter. createView inflates the layout. initView looks up the title bar,
 * scan/search box, filter icon, list and footer, and builds the filter popup. setEvents
 * dereferences those views, so it relies on initView having run first. The filter popup reports
 * through SelectorParamListener and BusinessTypeClickListener, and mSelectorParamsMap caches the
 * chosen values. onActivityResult feeds back a picked business type or a scanned code.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.LogicConnListFragment;
import com.talrivex.res.check.view.ListHostView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;

public class ORouteManageActivity extends BaseMvpActivity<LogicConnListFragment> implements ListHostView {
    private TitleBarView mTitleBarView;
    private PageFooterBar4Text mFootBar;
    QrScanSearchView mQrScanSearchView;
    private RmsListView mRmsListView;
    ImageView mIvSelector;

    /**
     * Created once in initView and reused each time the filter is opened.
     */
    PopupWindow mSelectorPop;

    /**
     * Kept as a field so onActivityResult can write returned values into the same filter view.
     */
    private View mSelectorView;
    //筛选view中，重要参数的缓存容器
    HashMap<String,String> mSelectorParamsMap = new HashMap<>();

    @Override
    protected LogicConnListFragment createPresenter() {
        return new LogicConnListFragment();
    }

    /**
     * 创建资源页面view
     *
     * @return
     */
    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.o_route_manage_activity, null);
    }

    @Override
    public RmsListView getListView() {
        // Part of ListHostView; returns null until initView has run.
        return mRmsListView;
    }

    public PopupWindow initPopupWindowView() {
        mSelectorView = createSelectorView();
        initSelectorViewEvents(mSelectorView);


        PopupWindow popupWindow = new PopupWindow(mSelectorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The interceptor receives both the activity and the popup so it can dismiss this
        // particular window.
        popupWindow.setTouchInterceptor(new PopupDismissTouchListener(this,popupWindow));
        // INPUT_METHOD_NEEDED lets the soft keyboard open for the business-number text field
        // inside the popup.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        return popupWindow;
    }

    private void initSelectorViewEvents(View selectorView) {
        EditLabelText etlBusiNum = (EditLabelText) selectorView.findViewById(R.id.etl_busi_num);
        etlBusiNum.setOnTextChangedListener(new SelectorParamListener(this));
        SpinnerSelectView spvBusiType = (SpinnerSelectView) selectorView.findViewById(R.id.spv_busi_type);
        // The spinner is passed to its own listener so the listener can act on that widget.
        spvBusiType.setOnClickListener(new BusinessTypeClickListener(this,spvBusiType));
    }

    private View createSelectorView() {
        return getLayoutInflater().inflate(R.layout.selector_o_route_view, null);
    }

    @Override
    protected void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("光路管理");

        mQrScanSearchView = (QrScanSearchView) findViewById(R.id.qrssearv_o_route);
        mIvSelector = (ImageView) findViewById(R.id.iv_o_route_selector);
        mRmsListView = (RmsListView) findViewById(R.id.lv_o_route_manage);

        mFootBar = (PageFooterBar4Text) findViewById(R.id.foot_bar);

        // Built here rather than in setEvents so that mSelectorView exists before any result
        // arrives.
        mSelectorPop = initPopupWindowView();
    }


    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new RouteManageBackClickListener(this));
        mRmsListView.setScrollListener(new RouteRefreshCallback(this));
        mRmsListView.setOnItemClickListener(new RouteItemClickListener(this));
        mFootBar.setMiddleText("尾纤信息", new RouteQueryClickListener(this), true);
        mQrScanSearchView.setOnScanClickListener(new RouteScanClickListener(this));
        mQrScanSearchView.setOnSearchClickListener(new RouteSearchClickListener(this));
        mIvSelector.setOnClickListener(new RouteSelectorClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever the result code.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (615 == requestCode) {
                // A missing busiType is cached as an empty string.
                mSelectorParamsMap.put("busiType", extras.getString("busiType", ""));
                // Every string extra is copied into the filter view field of the same name. A key
                // the view lacks depends on PageBuilder.setValueByName.
                for (String key : extras.keySet()) {
                String value = extras.getString(key, "");
                PageBuilder.setValueByName(mSelectorView, key, value);
                }
            }else if (1 == requestCode){
                // The scanned text from the "result" extra goes to the presenter's search, with 1
                // as the first argument.
                mPresenter.search(1,data.getStringExtra("result"));
            }
        }
    }
}
