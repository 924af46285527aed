/*
 * Handles the reply to a coordinate lookup. On status "0" it writes the returned longitude and
 * latitude into the GPS input dialog's lng and lat fields. Otherwise it warns with the server
 * message, or with fixed not-found text if that is empty.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class LngLatQueryResultCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    LngLatQueryResultCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(response);
        com.alibaba.fastjson.JSONObject result = object.getJSONObject("result");
        String key = "";
        String value = "";
        if (result != null) {
            key = result.getString("resultCode");
            value = result.getString("resultMsg");
            // key/value is read only when resultCode is empty. With no result object, both stay
            // empty and the warning branch runs.
            if (StringUtil.isEmpty(key)) {
                key = result.getString("key");
                value = result.getString("value");
            }
        }
        if ("0".equalsIgnoreCase(key)) {
            // If the GPS dialog has been closed, a successful reply changes nothing on screen.
            if (this.fragment.mGpsInputDialogView != null) {
                this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lng",
                        StringUtil.toStringOrEmpty(result.getString("longitude")));
                this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lat",
                        StringUtil.toStringOrEmpty(result.getString("latitude")));
            }
        } else {
            AlertDialog.makeToast(this.fragment.getActivity().getApplicationContext(),
                    MsgType.WARN, StringUtil.isEmpty(value) ? "未查询到经纬度信息!" : value).show();
        }
    }
}
