/*
 * Handles the reply to a transfer to pending installation. Status "0" shows a success toast and
 * refreshes the fragment; any other status shows a warning. The causeCode fixed at construction
 * decides which warning text is used.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ResWaitResultCallback implements ResponseCallback {
    final WoList4HBFragment fragment;
    final String causeCode;

    ResWaitResultCallback(WoList4HBFragment fragment, String causeCode) {
        this.fragment = fragment;
        this.causeCode = causeCode;
    }

    @Override
    public void onComplete(String response) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response);
        com.alibaba.fastjson.JSONObject result = object.getJSONObject("result");
        String key = "";
        String value = "";
        if (result != null) {
            // resultCode/resultMsg is read first, and key/value only when resultCode is empty. A
            // missing result object leaves the key empty, which counts as failure.
            key = result.getString("resultCode");
            value = result.getString("resultMsg");
            if (StringUtil.isEmpty(key)) {
                key = result.getString("key");
                value = result.getString("value");
            }
        }
        if ("0".equalsIgnoreCase(key)) {
            AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                    MsgType.INFO, "转待装成功！").show();
            this.fragment.refresh();
        } else {
            // With a cause code, the server message is shown as it is, even if empty; without one,
            // a fixed failure text is shown instead.
            if (!StringUtil.isEmpty(causeCode)) {//按条件显示失败内容
                AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                        MsgType.WARN, value).show();
            } else {
                AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                        MsgType.WARN, "转待装失败！").show();
            }
        }
    }
}
