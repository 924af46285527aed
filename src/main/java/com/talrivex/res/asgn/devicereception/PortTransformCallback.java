/*
 * Handles the reply to a port transform request, reading transformPortRsp.resultInfo and acting on
 * the activity held by the presenter passed in. Key "1" shows the server text, returns RESULT_OK
 * and closes the screen. Key "2" shows the server text and leaves the screen open, and any other
 * key, including a missing one, shows a fixed failure message.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class PortTransformCallback implements ResponseCallback {
    final FttbAsgnPresenter host;

    PortTransformCallback(FttbAsgnPresenter fttbAsgnPresenter) {
        host = fttbAsgnPresenter;
    }

    @Override
    public void onComplete(String response) {
        JSONObject jobj = JSONObject.parseObject(response);
        JSONObject resultInfo = jobj.getJSONObject("transformPortRsp").getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if ("1".equalsIgnoreCase(resultKey)) {
            // Success also uses the WARN style, so this toast looks like the key "2" one; only the
            // finish that follows tells them apart.
            AlertDialog.makeToast(host.activity, AlertDialog.MsgType.WARN, resultValue).show();
            host.activity.setResult(Activity.RESULT_OK);
            host.activity.finish();
        } else if ("2".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(host.activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else {
            AlertDialog.makeToast(host.activity, AlertDialog.MsgType.WARN, "转端口失败！").show();
        }
    }
}
