/*
 * Handles the reply to the service information detail query sent by ServInfoDetailPresenter. A
 * resp_code other than "0" shows resp_desc as a toast. Otherwise the keys of the first result_data
 * row are written onto the view, with each key naming the field that takes its value.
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

class ServInfoDetailCallback implements ResponseCallback {
    final ServInfoDetailPresenter presenter;

    ServInfoDetailCallback(ServInfoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        JSONObject resultObj = response.getJSONObject("result_info");
        final String resp_code = resultObj.getString("resp_code");
        final String resp_desc = resultObj.getString("resp_desc");
        // A null resp_code is also treated as a failure, since equalsIgnoreCase(null) returns
        // false.
        if (!"0".equalsIgnoreCase(resp_code)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resp_desc).show();
        } else {
            JSONArray data = response.getJSONArray("result_data");
            if (data != null && data.size() >= 1) {
                // Only the first row is used. An empty or missing array leaves the view as it was
                // and shows nothing.
                JSONObject object = data.getJSONObject(0);
                Set keySet = object.keySet();
                for (Iterator iterator = keySet.iterator(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    String value = object.getString(key);
                    PageBuilder.setValueByName(presenter.getController().getView(), key, value);
                }
            }

        }
    }
}
