/*
 * Handles a submit reply for an FttbAsgnPresenter. A resultKey of "0" inside resultForJson marks
 * the presenter's activity RESULT_OK and shows a success dialog, and any other key shows the
 * server's resultValue instead. A reply that parses to null is ignored.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ResAsgnSubmitCallback implements ResponseCallback {

    final FttbAsgnPresenter context;

    ResAsgnSubmitCallback(FttbAsgnPresenter context) {
        this.context = context;
    }

    @Override
    public void onComplete(String result) {
        JSONObject resultForJsonTemp = JSONObject.parseObject(result);
        if (resultForJsonTemp != null) {
            JSONObject resultForJson = resultForJsonTemp
                    .getJSONObject("resultForJson");
            String resultKey = resultForJson.getString("resultKey");
            String resultValue = resultForJson.getString("resultValue");
            // The comparison ignores case, and "0".equalsIgnoreCase(null) is false, so a missing
            // key falls to the message branch.
            if ("0".equalsIgnoreCase(resultKey)) {
                // 发送成功
                context.activity.setResult(Activity.RESULT_OK);
                context.resView.showAlertDialog("回单成功!");
            } else {
                context.resView.showAlertDialog(resultValue);
            }
        }
    }
}
