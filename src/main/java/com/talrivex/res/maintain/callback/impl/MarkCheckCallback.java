/*
 * Handles the reply to a mark-as-pending-check request. A resultKey of "0" alerts success,
 * dismisses the presenter's dialog, clears items and reloads through loadData; other keys show the
 * server's resultValue.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

// 待核查打标的回调函数
class MarkCheckCallback implements ResponseCallback {
    MarkCheckCallback(PullWirePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObjResult =
                JSONObject.parseObject(result).getJSONObject("resultForJson");
        if ("0".equalsIgnoreCase(jsonObjResult.getString("resultKey"))) {
            controller.view.showAlertDialog("标记待核查成功！");
            // The dialog is dismissed without a null check, so it has to be set before this
            // request is sent.
            controller.dialog.dismiss();
            controller.items.clear();
            controller.loadData();
        } else {
            controller.view.showAlertDialog(jsonObjResult
                    .getString("resultValue"));
        }
    }

    final PullWirePresenter controller;
}
