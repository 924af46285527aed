/*
 * Handles the reply to a wait-install submission, reading resultKey and resultValue from its
 * resultInfo object. On "0" it toasts the message, sets RESULT_OK and finishes the activity.
 * Otherwise it releases isWaitInstalledLock so the user can submit again, and shows the message as
 * an error.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class SubmitWaitCallback implements ResponseCallback {
    final ResAsgn4FTTBActivity activity;

    SubmitWaitCallback(final ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String json) {
        JSONObject resultObject = JSONObject.parseObject(json).getJSONObject("resultInfo");
        String resultKey = resultObject.getString("resultKey");
        String resultValue = resultObject.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey)) {
            Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.isWaitInstalledLock = false;
            AlertDialog.makeToast(activity, MsgType.ERROR, resultValue).show();
        }
    }

}
