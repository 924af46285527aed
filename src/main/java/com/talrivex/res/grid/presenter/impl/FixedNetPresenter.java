/*
 * Queries fixed network data for an address id taken from the screen's arguments and passes the
 * reply to FixedNetCallback, which fills the view. It sends its request to
 * "rms652MosService"/"asgnResInterface" rather than the service the other presenters here use.
 * attachFragment must run first, so that the activity is set for the request and for the
 * callback's toasts.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.grid.presenter.ViewMarker;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;

public class FixedNetPresenter extends BasePresenter implements ViewMarker {
    Activity activity;
    private Fragment fragment;
    private String addrId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }


    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        addrId = arguments.getString("addrId", "");
    }

    @Override
    protected void putExtra(String key, String value) {
        // Unlike the other presenters here, this one keeps extras in the inherited params map.
        params.put(key, value);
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
        // addrId is not checked, so an empty id is still sent.
        JsonMap dataMap = JsonMap.create().put("addrId", addrId)
                .put("operation_type", "fixed_net_select");

        ServiceRequest request = new ServiceRequest(dataMap.toJSONObject(), "rms652MosService", "asgnResInterface", new FixedNetCallback(this), activity);
        request.execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
