/*
 * Loads service information details for the address id given in the screen's arguments. readIntent
 * stores the id, and attachFragment provides the activity. loadData sends the query and passes the
 * reply to ServInfoDetailCallback, which fills the view's fields.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

public class ServInfoDetailPresenter extends BasePresenter {
    /**
     * Package-private so that ServInfoDetailCallback can show its toasts with it. It stays null
     * until attachFragment has run.
     */
    Activity activity;
    private Fragment fragment;
    private String addr9Id;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }


    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // For a missing key, the empty default makes loadData show a toast and skip the request.
        addr9Id = arguments.getString("addr9Id", "");
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void attachFragment(Fragment fragment) {
        super.attachFragment(fragment);
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);

    }

    @Override
    public void loadData() {
        // A null or empty id shows a toast and sends no request.
        if (addr9Id == null || addr9Id.isEmpty()) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "住户地址ID不能为空！").show();
        } else {
            JsonMap dataMap = JsonMap.create().put("addrId", addr9Id)
                    .put("operation_type", "serv_info_detail_select");

            ServiceRequest request = new ServiceRequest(dataMap.toJSONObject(), "rms2MosService", "cpnCommonQuery", new ServInfoDetailCallback(this), activity);
            request.execute();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
