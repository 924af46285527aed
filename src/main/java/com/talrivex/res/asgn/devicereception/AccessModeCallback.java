/*
 * Handles the reply to an access mode change, reading modifyAccessModeRsp.resultInfo and acting on
 * the activity held by the presenter passed in. Key "1" shows the server text as info, returns
 * RESULT_OK and closes the screen. Key "2" warns with the server text, and any other key warns
 * with a fixed failure message.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class AccessModeCallback implements ResponseCallback {
    final FttbAsgnPresenter host;

    AccessModeCallback(FttbAsgnPresenter fttbAsgnPresenter) {
        host = fttbAsgnPresenter;
    }

    @Override
    public void onComplete(String response) {
        JSONObject jobj = JSONObject.parseObject(response);
        JSONObject resultInfo = jobj.getJSONObject("modifyAccessModeRsp").getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // Keys are compared ignoring case, and a null key falls through to the fixed failure
        // message.
        if ("1".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(host.activity, AlertDialog.MsgType.INFO, resultValue).show();
            host.activity.setResult(Activity.RESULT_OK);
            host.activity.finish();
        } else if ("2".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(host.activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else {
            AlertDialog.makeToast(host.activity, AlertDialog.MsgType.WARN, "转FTTH失败！").show();
        }
    }
}
