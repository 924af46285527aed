/*
 * Handles the server reply to the manual correction sent by ConfirmClickListener, and reaches the
 * presenter through that listener.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ModifyCallback implements ResponseCallback {

    final ConfirmClickListener confirmListener;

    ModifyCallback(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onComplete(String response) {
        // Json解析
        JSONObject jsonObject = JSONObject.parseObject(response);
        JSONObject resultForJson = jsonObject.getJSONObject("resultForJson");
        // A resultKey other than "0" means failure and shows the server's resultValue. On "0" a
        // success dialog appears and the list adapter is refreshed so changed rows redraw.
        if (!"0".equalsIgnoreCase(resultForJson.getString("resultKey"))) {
            this.confirmListener.presenter.view.showAlertDialog(resultForJson.getString("resultValue"));
        } else {
            this.confirmListener.presenter.view.showResetDialog("修正成功!");
            this.confirmListener.presenter.adapter.notifyDataSetChanged();
        }
    }
}
