/*
 * Handles the delete response: it parses resultInfo, always toasts the server's resultValue, and
 * reloads the shelf list only when resultKey is "0".
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeleteShelfCallback implements ResponseCallback {

    final ShelfListPresenter presenter;

    DeleteShelfCallback(ShelfListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject rsp = JSON.parseObject(result);

        JSONObject resultInfo = rsp.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resultValue).show();

        // A failed delete leaves the list and selection as they are; a success goes through
        // loadData, which clears items before fetching again.
        if ("0".equalsIgnoreCase(resultKey)) {
            presenter.loadData();
        }
    }
}
