/*
 * Loads one public fault record and shows it. readIntent takes the fault id from the "id"
 * argument, attachActivity captures the view's root and immediately calls loadData, and
 * PublicFaultDetailCallback fills contentView from the reply. The calls must come in the order
 * readIntent, attachView, attachActivity, since attachActivity reads view and the request uses
 * publicFaultId.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivex.res.grid.presenter.FooterMarker;
import com.talrivex.res.grid.view.SimpleView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

/**
 * 公共故障详情
 * 
 */
public class PublicFaultDetailPresenter extends BasePresenter implements FooterMarker {

    private Context context;
    Activity activity;
    private String publicFaultId;

    private SimpleView view;
    /**
     * Package-visible so PublicFaultDetailCallback can fill it; set in attachActivity.
     */
    View contentView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void attachActivity(Activity activity) {
        this.context = activity;
        this.activity = activity;
        // view must already be set by attachView here; the content root is captured before the
        // request so that the callback has a target.
        contentView = view.getView();
        loadData();
    }

    @Override
    public void onAttachContext(Context activity) {

    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // getString without a default gives null when the id is absent, and that null is then sent
        // as publicFaultId.
        publicFaultId = arguments.getString("id");
    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void attachView(BaseView v) {
        view = (SimpleView) v;
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void loadData() {
        JsonMap jsonMap = JsonMap.create();
        jsonMap.put("operation_type", "public_fault_detail_select");
        jsonMap.put("publicFaultId", publicFaultId);
       
        new ServiceRequest(jsonMap.toJSONObject(),
        		"rms2MosService", "cpnCommonQuery",
                new PublicFaultDetailCallback(this), activity).execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
