/*
 * Handles the server's reply to a correction request for PullWirePresenter. A resultKey of "0"
 * shows a success alert and dismisses the presenter's dialog if there is one. It then empties
 * items and calls loadData to reload the list. Any other key shows the server's resultValue text.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

// 修正打标的回调函数
class FixMarkCallback implements ResponseCallback {
    FixMarkCallback(PullWirePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObjResult =
                JSONObject.parseObject(result).getJSONObject("resultForJson");
        if ("0".equalsIgnoreCase(jsonObjResult.getString("resultKey"))) {
            // The dialog check picks the message: without a dialog it reports a plain correction,
            // and with one it reports a verified mark before closing it.
            if (StringUtil.isEmpty(controller.dialog)) {
                controller.view.showAlertDialog("修正成功!");
            } else {
                controller.view.showAlertDialog("标记已核查成功!");
                controller.dialog.dismiss();
            }
            controller.items.clear();
            controller.loadData();
        } else {
            controller.view.showAlertDialog(jsonObjResult
                    .getString("resultValue"));
        }
    }

    final PullWirePresenter controller;
}
