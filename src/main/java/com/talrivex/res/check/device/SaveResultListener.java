/*
 * Handles the connector save reply from its resultForJson object. resp_code "0" shows resp_desc as
 * a toast and finishes the activity with result code 999, and any other code shows resp_desc in an
 * alert dialog.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class SaveResultListener implements ResponseCallback {
    final ConnectorEditPage owner;

    SaveResultListener(ConnectorEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        JSONObject resultJson = JSON.parseObject(response)
                .getJSONObject("resultForJson");
        // The empty defaults mean that a reply without resultForJson fails the "0" check and shows
        // an empty alert.
        String respCode = "";
        String respDesc = "";
        if (resultJson != null) {
            respCode = resultJson.getString("resp_code");
            respDesc = resultJson.getString("resp_desc");
            // An empty description becomes the failure text, even when resp_code is "0".
            if (StringUtil.isEmpty(respDesc)) {
                respDesc = "保存失败";
            } else
                respDesc = resultJson.getString("resp_desc");
        }
        if (!"0".equalsIgnoreCase(respCode)) {
            this.owner.viewController.showAlertDialog(respDesc);
            return;
        }
        AlertDialog.makeToast(this.owner.context, AlertDialog.MsgType.INFO,
                respDesc).show();
        this.owner.activity.setResult(999);
        this.owner.activity.finish();
    }
}
