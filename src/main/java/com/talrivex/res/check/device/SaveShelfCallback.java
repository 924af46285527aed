/*
 * Handles the save response for the shelf edit form: the server's resultValue is always toasted,
 * and on resultKey "0" an add closes the screen with RESULT_OK while a modify returns the form to
 * show mode.
 */
package com.talrivex.res.check.device;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class SaveShelfCallback implements ResponseCallback {
    final ShelfEditPresenter presenter;

    SaveShelfCallback(ShelfEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject rsp = JSON.parseObject(result);
        JSONObject resultInfo = rsp.getJSONObject("resultInfo");

        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resultValue)
                .show();

        if ("0".equalsIgnoreCase(resultKey)) {
            if ("add".equalsIgnoreCase(presenter.actionType)) {
                // RESULT_OK reaches the caller; ShelfListPresenter reloads its list when a
                // request-999 result comes back with RESULT_OK.
                presenter.activity.setResult(Activity.RESULT_OK);
                presenter.activity.finish();
            } else {
                presenter.actionType = "show";
                presenter.view.setOperationActionType(presenter.actionType);
            }
        }
    }
}
