/*
 * Handles the port status update reply by reading resultKey and resultValue from its top-level
 * resultInfo object.
 */
package com.talrivex.res.check.device;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * Toasts the server message in every case. It closes the activity with RESULT_OK only when
 * resultKey is "0".
 */
class PortStatusResultListener implements ResponseCallback {
    final PortStatusFragment owner;

    PortStatusResultListener(PortStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        JSONObject resultInfo = JSON.parseObject(response).getJSONObject("resultInfo");
        // The keys here are the lower-case resultKey and resultValue, unlike the ResultKey used by
        // the logical connection reply.
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
        if ("0".equalsIgnoreCase(resultKey)) {
            // RESULT_OK tells the activity that opened this screen that the update succeeded.
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        }
    }
}
