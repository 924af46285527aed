/*
 * Handles the reply to the address detail query that Addr9DetailPresenter.loadData sends. It
 * parses the JSON text and, when resp_code is not "0", shows resp_desc as a toast. Otherwise it
 * copies the first row of result_data onto the presenter's view, with each key naming the field
 * that receives its value.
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

class Addr9DetailCallback implements ResponseCallback {
    final Addr9DetailPresenter presenter;

    Addr9DetailCallback(Addr9DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        JSONObject resultObj = response.getJSONObject("result_info");
        final String resp_code = resultObj.getString("resp_code");
        final String resp_desc = resultObj.getString("resp_desc");
        // A missing resp_code is null, and equalsIgnoreCase(null) returns false, so that case also
        // takes the toast branch.
        if (!"0".equalsIgnoreCase(resp_code)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resp_desc).show();
        } else {
            JSONArray data = response.getJSONArray("result_data");
            if (data != null && data.size() > 0) {
                // Only row 0 is used. An empty or absent result_data leaves the view unchanged and
                // shows no message.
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
