/*
 * Shows a request's outcome in a MessageDialog. It reads resultKey and resultValue from the
 * reply's resultForJson object and displays resultValue. The confirm button's listener gets
 * resultKey and finishes the activity with RESULT_OK on "0".
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.MessageDialog;

class FrameQueryResultHandler implements ResponseCallback {

    final FrameQueryActivity activity;

    FrameQueryResultHandler(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onComplete(String result) {
        JSONObject resultJson = JSON.parseObject(result);
        JSONObject retJson = resultJson.getJSONObject("resultForJson");
        String resultKey = retJson.getString("resultKey");
        String resultValue = retJson.getString("resultValue");
        final MessageDialog msgDialog = new MessageDialog(activity);
        msgDialog.setMessage(resultValue);
        // The dialog is passed into its own button listener so that the listener can dismiss it.
        msgDialog.setPositiveButton("确认", new FrameQueryResultDialogListener(this, resultKey, msgDialog));
        msgDialog.show();
    }
    
}
