/*
 * Handles the logBatchPrint reply that reload sends while printing over Bluetooth, and shows a
 * toast only when the server reports a failure.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class PrintLogCallback implements ResponseCallback {

    final PrintQueryPage page;

    PrintLogCallback(PrintQueryPage printQueryPage) {
        this.page = printQueryPage;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);
        JSONObject respObj = jsonObj.getJSONObject("resultForJson");
        // Any resultKey other than "0", compared ignoring case, is treated as failure and its
        // resultValue text is shown.
        if (!"0".equalsIgnoreCase(respObj.getString("resultKey"))) {
            AlertDialog.makeToast(page.activity, MsgType.INFO, respObj.getString("resultValue")).show();
        }

    }

}
