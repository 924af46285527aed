/*
 * Handles the addQrCodeCheck reply by parsing resultInfo and toasting resultValue in both
 * outcomes. Only a resultKey of "0" also clears the fragment's photo ids.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 提交二维码核查
 */
class QrCodeSubmitCallback implements ResponseCallback {
    final QrCodeCheckFragment fragment;

    QrCodeSubmitCallback(QrCodeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String rsp) {
        JSONObject back = JSON.parseObject(rsp);
        JSONObject resultInfo = back.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        // The outcome is told apart only by resultKey "0"; any other key, even a missing one,
        // counts as a failure and keeps the photos for a retry.
        if ("0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(fragment.activity, MsgType.INFO, resultValue).show();
            // Clearing the photo ids after success means submit refuses a new submit until
            // at least one more photo is added.
            fragment.dataSource.getImageIds().clear();
        } else {
            AlertDialog.makeToast(fragment.activity, MsgType.INFO, resultValue).show();
        }

    }

}
