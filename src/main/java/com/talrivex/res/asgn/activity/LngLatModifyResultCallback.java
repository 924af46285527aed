/*
 * Handles the reply to a coordinate change. It shows a success toast and refreshes the fragment
 * when the status code is "0", and a warning otherwise. When the server message is empty, it uses
 * fixed text.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class LngLatModifyResultCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    LngLatModifyResultCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        // Skips the reply once the fragment has no activity, since every toast below needs its
        // context.
        if (this.fragment.getActivity() == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response);
        com.alibaba.fastjson.JSONObject result = object.getJSONObject("result");
        String key = "";
        String value = "";
        if (result != null) {
            key = result.getString("resultCode");
            value = result.getString("resultMsg");
            // Replies carry either resultCode/resultMsg or key/value; the second pair is read only
            // when resultCode is empty.
            if (StringUtil.isEmpty(key)) {
                key = result.getString("key");
                value = result.getString("value");
            }
        }
        if ("0".equalsIgnoreCase(key)) {
            AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                    MsgType.INFO, StringUtil.isEmpty(value) ? "经纬度修改成功!" : value).show();
            this.fragment.refresh();
        } else {
            AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                    MsgType.WARN, StringUtil.isEmpty(value) ? "经纬度修改失败!" : value).show();
        }
    }
}
