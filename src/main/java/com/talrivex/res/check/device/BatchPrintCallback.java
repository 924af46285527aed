/*
 * Handles the server reply to the logBatchPrint request that printBatch sends, and shows a toast
 * on the page's activity only when that request failed.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class BatchPrintCallback implements ResponseCallback {

    final PrintQueryPage page;

    BatchPrintCallback(PrintQueryPage printQueryPage) {
        this.page = printQueryPage;
    }

    @Override
    public void onComplete(String result) {

        JSONObject jsonObj = JSONObject.parseObject(result);
        JSONObject respObj = jsonObj.getJSONObject("resultForJson");
        // Any resultKey other than "0", compared ignoring case, counts as failure and its
        // resultValue text is shown; success stays silent.
        if (!"0".equalsIgnoreCase(respObj.getString("resultKey"))) {
            AlertDialog.makeToast(page.activity, MsgType.INFO, respObj.getString("resultValue")).show();
        }

    }

}
