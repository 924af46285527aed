/*
 * Handles the response of a finishing request for DeviceEditFragment: on success it shows the
 * server's message and closes the hosting Activity, and on failure it only warns.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class FinishResultCallback implements ResponseCallback {
    final DeviceEditFragment page;

    FinishResultCallback(DeviceEditFragment page) {
        this.page = page;
    }

    @Override
    public void onComplete(String jsonComplete) {
        JSONObject json = JSONObject.parseObject(jsonComplete);
        JSONObject result = json.getJSONObject("resultForJson");
        String resultKey = result.getString("resultKey");
        String resultValue = result.getString("resultValue");
        // A resultKey other than "0" shows resultValue as a warning and keeps the Activity open.
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(page.context, AlertDialog.MsgType.WARN, resultValue).show();
            return;
        }
        AlertDialog.makeToast(page.context, AlertDialog.MsgType.INFO, resultValue).show();
        // Ends the whole Activity hosting the fragment, not just the fragment.
        page.fragment.getActivity().finish();
    }
}
