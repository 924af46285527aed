/*
 * Handles the SN check response. On success, it compares the returned SN with the expected one and
 * either opens the device detail and marks "sn" with "√", or marks it "×" and shows resultValue.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * QrCodeCheckFragment中SN校验请求的回调，校验结果写入"sn"项
 */
class SnCheckCallback implements ResponseCallback {
    final QrCodeCheckFragment owner;
    final String expectedSn;

    SnCheckCallback(QrCodeCheckFragment owner, String expectedSn) {
        this.owner = owner;
        this.expectedSn = expectedSn;
    }

    @Override
    public void onComplete(String resultMsg) {
        JSONObject response = JSON.parseObject(resultMsg);
        JSONObject resultForJson = response.getJSONObject("resultForJson");
        String resultKey = resultForJson.getString("resultKey");
        String resultValue = resultForJson.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey)) {
            JSONObject resultData = response.getJSONObject("resultData");
            String sn = resultData.getString("sn");
            // The comparison ignores case; for example, expected "ab12" matches returned "AB12". A
            // blank expected SN always fails, even when the service reports success.
            if (StringUtil.isBlank(expectedSn) || !expectedSn.equalsIgnoreCase(sn)) {
                PageBuilder.setValueByName(owner.viewController.getView(), "sn", "×");
                AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
                return;
            }

            // openDeviceDetail runs before the "sn" field is set to √.
            owner.openDeviceDetail();
            PageBuilder.setValueByName(owner.viewController.getView(), "sn", "√");
        } else {
            // A resultKey other than "0" takes the same "×" and toast path as a mismatch.
            PageBuilder.setValueByName(owner.viewController.getView(), "sn", "×");
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
        }

    }
}
