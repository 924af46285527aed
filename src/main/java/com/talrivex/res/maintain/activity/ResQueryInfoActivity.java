/*
 * Resource query screen with a title bar, a scan-and-search bar and a layout that holds the
 * results. Scan and search clicks go to listener classes built with this activity, and activity
 * results are passed to ResQueryPresenter. Found values come back through refreshData, which
 * writes each one into the layout field whose name matches its resKey.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.impl.ResQueryPresenter;
import com.talrivex.res.maintain.view.RefreshView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

public class ResQueryInfoActivity extends BaseMvpActivity implements RefreshView {

    /**
     * Kept typed so activity results can be forwarded to it.
     */
    ResQueryPresenter mResQueryListPresenter;
    QrScanSearchView mQrScanSearchView;

    private TitleBarView mTitleBarView;
    private LinearLayout mLayout;

    @Override
    protected Presenter createPresenter() {
        mResQueryListPresenter = new ResQueryPresenter();
        return mResQueryListPresenter;
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.res_query_info_activity, null);
    }

    @Override
    protected void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("资源查询");
        mQrScanSearchView = (QrScanSearchView) findViewById(R.id.qr_scan_search_view);
        // Container searched by name when results are written in refreshData.
        mLayout = (LinearLayout) findViewById(R.id.layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the presenter after the base class has handled it, whatever the
        // request code.
        mResQueryListPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new ResQueryInfoBackListener(this));
        mQrScanSearchView.setOnScanClickListener(new ScanClickListener(this));
        mQrScanSearchView.setOnSearchClickListener(new ResQueryClickListener(this));
    }

    @Override
    public void refreshData(ArrayList<Map<String, Object>> resValueMapList) {
        // A null or empty list leaves the layout unchanged. Each map writes its resValueName into
        // the field named by resKey; for example, resKey "A" with resValueName "B" sets field A to
        // "B".
        if (resValueMapList != null && resValueMapList.size() > 0) {
            for (int i = 0; i < resValueMapList.size(); i++) {
                Map<String, Object> map = resValueMapList.get(i);
                String key = StringUtil.toStr(map.get("resKey"));
                String resValueCode = StringUtil.toStr(map.get("resValueCode"));
                String resValueName = StringUtil.toStr(map.get("resValueName"));
                PageBuilder.setValueByName(mLayout, key, resValueName);
            }
        }
    }
}
