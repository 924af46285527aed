/*
 * Handles the resCalcReceipt reply from ResCoverAsgnPresenter.calcReceipt. The server's message is
 * always shown as an info toast, and only a key of "0" sets RESULT_OK and finishes the presenter's
 * activity.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ResCalcReceiptCallback implements ResponseCallback {

    final ResCoverAsgnPresenter presenter;

    ResCalcReceiptCallback(ResCoverAsgnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jobj = JSONObject.parseObject(result)
                .getJSONObject("result");
        String key = jobj.getString("key");
        String value = jobj.getString("value");
        // The toast comes before the key check, so the user sees both success and failure
        // messages.
        AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO,
                value).show();
        if ("0".equalsIgnoreCase(key)) {
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        }
    }
}
