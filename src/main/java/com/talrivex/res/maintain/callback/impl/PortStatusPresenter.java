/*
 * Queries the status of a device's ports and lists them in a footer-bar list view. readIntent
 * takes deviceId from the arguments, attachFragment supplies the activity used for the request and
 * messages, and setAdapter supplies the adapter. loadData then clears the list and calls
 * queryPortStatus, and PortStatusCallback writes the reply back into items and the adapter.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.talrivex.res.maintain.adapter.TerminalUseAdapter;
import com.talrivex.res.maintain.callback.ListAdapterView;
import com.talrivex.res.maintain.view.FooterBarView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

public class PortStatusPresenter extends ListPage implements ListAdapterView{
    Activity activity;
    private Fragment fragment;
    FooterBarView portView;
    TerminalUseAdapter terminalUseAdapter;
    private String deviceId;

    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {

    }

    @Override
    public void readIntent(Intent intent){
        super.readIntent(intent);
        // A missing deviceId becomes an empty string, which is still sent in the request.
        deviceId = arguments.getString("deviceId", "");
    }

    @Override
    public void attachFragment(Fragment fragment){
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    @Override
    public void setAdapter(BaseAdapter adapter){
        // The cast means only a TerminalUseAdapter may be passed; any other adapter throws
        // ClassCastException.
        this.terminalUseAdapter = (TerminalUseAdapter) adapter;
        terminalUseAdapter.setItems(items);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void attachView(BaseView v){
        super.attachView(v);
        // The view must likewise be a FooterBarView, since the callback hides its footer on an
        // empty reply.
        this.portView = (FooterBarView) v;
        pageInfo = new PageInfo(10);
    }

    public void queryPortStatus(){
        JsonMap params;
        String method;
        ServiceRequest request;
        // HB, HB_GK and HB_YX call asgnResInterface with a flat deviceId and operation_type. Every
        // other province calls queryPortStsInfo with deviceId nested in deviceForJson. Both
        // requests go to rms652MosService.
        if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            params = JsonMap.create()
                    .put("deviceId", deviceId)
                    .put("operation_type", "query_port_sts_info");
            method = "asgnResInterface";

        } else {
            params = JsonMap.create().put("deviceForJson", JsonMap.create().put("deviceId", deviceId));
            method = "queryPortStsInfo";
        }
        request = new ServiceRequest(params.toJSONObject(), "rms652MosService", method, new PortStatusCallback(this), activity);
        request.send();
    }

    /**
     * Does nothing until setAdapter has run. Clearing items and notifying first prevents stale
     * rows from showing while the query is pending.
     */
    @Override
    public void loadData() {
        if(terminalUseAdapter != null){
            items.clear();
            pageInfo.reset();
            terminalUseAdapter.notifyDataSetChanged();
            queryPortStatus();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
