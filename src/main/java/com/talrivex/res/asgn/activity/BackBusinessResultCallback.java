/*
 * Handles the server reply to a return-to-business request from WoList4HBFragment. It reads the
 * result object. When key is "0" it shows a success toast and reloads the work orders; otherwise
 * it shows the server's value text as a warning.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class BackBusinessResultCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    BackBusinessResultCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        {//处理result
            JSONObject result =JSONObject.parseObject(response).getJSONObject("result");
            // A reply without a result object is ignored: no toast and no reload.
            if (result != null) {
                String key = result.getString("key");
                String value = result.getString("value");
                if ("0".equals(key)) {
                    AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(), MsgType.INFO, "退回营业成功！").show();
                    this.fragment.queryWorkOrder();
                } else {
                    AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(), MsgType.WARN, value).show();
                }
            }
        }
    }
}
