/*
 * Loads one address record for the id passed in the screen's arguments. readIntent stores the id,
 * and attachFragment supplies the activity used for toasts and for the request. loadData builds
 * the query and hands the reply to Addr9DetailCallback, which fills the view.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

public class Addr9DetailPresenter extends BasePresenter {
    /**
     * Package-private so that Addr9DetailCallback can use it for its toasts. It stays null until
     * attachFragment runs.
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
        // A missing key yields the empty default, which loadData then rejects with a toast.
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
    public void loadData() {
        // A null or empty id shows a toast and sends no request.
        if (addr9Id == null || addr9Id.isEmpty()) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "住户地址ID不能为空！").show();
        } else {
            // localNetId is read from SysUser each time a request is built; it is not kept in a
            // field.
            JsonMap dataMap = JsonMap.create().put("addrId", addr9Id)
                    .put("localNetId", SysUser.getLocalNetId())
                    .put("operation_type", "addr9_detail_select");

            ServiceRequest request = new ServiceRequest(dataMap.toJSONObject(), "rms2MosService", "cpnCommonQuery", new Addr9DetailCallback(this), activity);
            request.execute();
        }

    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
