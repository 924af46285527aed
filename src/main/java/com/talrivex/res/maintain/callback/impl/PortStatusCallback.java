/*
 * Parses the port status reply requested by PortStatusPresenter.queryPortStatus and puts its rows
 * into the presenter's items list. The province code from SysUser selects the reply layout. For
 * HB, HB_GK and HB_YX the rows sit in query_port_sts_info and the status in result_info with
 * resp_code and resp_desc. For every other province they sit in portInfo and resultForJson with
 * resultKey and resultValue. Each row object becomes a map from its keys to string values.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class PortStatusCallback implements ResponseCallback{
    final PortStatusPresenter presenter;

    PortStatusCallback(PortStatusPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String data){
        JSONObject response = JSON.parseObject(data);
        JSONArray array;
        String respCode;
        String respMsg;

        // queryPortStatus checks the same three province codes, so the request shape and the field
        // names read here stay matched.
        if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            array = response.getJSONArray("query_port_sts_info");
        } else {
            array = response.getJSONArray("portInfo");
        }
        // Rows are collected before the result code is read. They are added to items only on a
        // zero code; otherwise they are dropped and the message is shown.
        if (array != null && array.size() >= 1) {
            ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < array.size(); i++) {
                HashMap<String, String> item = new HashMap<String, String>();
                JSONObject json = array.getJSONObject(i);
                Iterator<String> keys = json.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    item.put(key, json.getString(key));
                }
                rows.add(item);
            }
            JSONObject result = new JSONObject();
            if ("HB".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
                result = response.getJSONObject("result_info");
                respCode = result.getString("resp_code");
                respMsg = result.getString("resp_desc");
            } else {
                result = response.getJSONObject("resultForJson");
                respCode = result.getString("resultKey");
                respMsg = result.getString("resultValue");
            }
            if ("0".equalsIgnoreCase(respCode)) {
                // Rows are appended rather than replaced; loadData clears items before each query,
                // so one reply fills the list once.
                presenter.items.addAll(rows);
                presenter.terminalUseAdapter.notifyDataSetChanged();
            } else {
                AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, respMsg).show();
            }
        } else {
            // A null or empty array hides the footer bar and reports an empty result without
            // reading any result code.
            presenter.portView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
        }
    }
}
