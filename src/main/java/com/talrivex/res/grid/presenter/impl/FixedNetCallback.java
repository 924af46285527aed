/*
 * Handles the fixed network query reply for FixedNetPresenter. A resp_code other than "0" shows
 * resp_desc as a toast. Otherwise the first row of the "fixed_net_select" array is copied onto the
 * presenter's view, with each key naming the field that takes its value. An empty or missing array
 * shows a fixed toast instead.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.Iterator;
import java.util.Set;

class FixedNetCallback implements ResponseCallback {
    final FixedNetPresenter presenter;

    FixedNetCallback(FixedNetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        JSONObject resultObj = response.getJSONObject("result_info");
        final String resp_code = resultObj.getString("resp_code");
        final String resp_desc = resultObj.getString("resp_desc");
        // A null resp_code also lands here, because equalsIgnoreCase(null) returns false.
        if (!"0".equalsIgnoreCase(resp_code)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resp_desc).show();
        } else {
            // The rows are read from "fixed_net_select", not from "result_data" as the other
            // callbacks here do.
            JSONArray data = response.getJSONArray("fixed_net_select");
            if (data != null && data.size() >= 1) {
                // Rows after the first are ignored.
                JSONObject object = data.getJSONObject(0);
                Set keySet = object.keySet();
                for (Iterator iterator = keySet.iterator(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    String value = object.getString(key);
                    PageBuilder.setValueByName(presenter.getController().getView(), key, value);
                }
            } else {
                AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
            }

        }
    }
}
