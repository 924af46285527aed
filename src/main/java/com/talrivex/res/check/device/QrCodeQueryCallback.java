/*
 * Handles the queryQrCodeCheck reply by filling the QR check form from the first record. It sets
 * the scan and adopt checkboxes, resolves the fail reason text and sets the SN mark to √ or ×. A
 * resultKey other than "0" only shows resultValue as a toast.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 查询二维码核查信息
 */
class QrCodeQueryCallback implements ResponseCallback {
    final QrCodeCheckFragment fragment;

    QrCodeQueryCallback(QrCodeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String rsp) {

        JSONObject back = JSON.parseObject(rsp);
        JSONObject resultInfo = back.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");

        if ("0".equalsIgnoreCase(resultKey)) {
            JSONArray numInfo = back.getJSONArray("QRCodeCheckRsp");

            // An empty or missing QRCodeCheckRsp means no earlier check exists, so the form is
            // left untouched.
            if (numInfo != null && numInfo.size() > 0) {//说明有二维码核查信息

                // Only the first record is used, and any later ones are ignored.
                JSONObject index = numInfo.getJSONObject(0);

                String failReasion = "";
                String failReasionName = "";

                // Keys not matched below are written to the view of the same name. isQrCode and
                // isSuccess also set their checkboxes before being written.
                for (String key : index.keySet()) {
                    String value = index.getString(key);

                    if ("isQrCode".equalsIgnoreCase(key)) {//二维码是否张贴
                        fragment.scanBox.setChecked("Y".equalsIgnoreCase(value));
                    } else if ("failReasion".equalsIgnoreCase(key)) {//未通过原因id
                        failReasion = value;
                        // The fail reason id and name are only collected here. They are written
                        // once after the loop, so the text does not depend on key order.
                        continue;
                    } else if ("failReasionName".equalsIgnoreCase(key)) {//未通过原因
                        failReasionName = value;
                        continue;
                    } else if ("sn".equalsIgnoreCase(key)) {
                        // sn is not copied, because it is recomputed from the two checkboxes after
                        // the loop.
                        continue;
                    } else if ("isSuccess".equalsIgnoreCase(key)) {//核查是否通过
                        fragment.adoptBox.setChecked("Y".equalsIgnoreCase(value));
                    }
                    PageBuilder.setValueByName(fragment.viewController.getView(),
                            key, value);
                }

                //未通过原因id=0 则前端展示 "未张贴二维码"
                if ("0".equalsIgnoreCase(failReasion)) {//未张贴二维码
                    // For example, failReasion "0" shows 未张贴二维码 whatever failReasionName holds,
                    // and any other id shows the received name.
                    PageBuilder.setValueByName(fragment.viewController.getView(),
                            "failReasionName", "未张贴二维码");
                } else {//未通过原因id非0 则前端展示 未通过原因
                    PageBuilder.setValueByName(fragment.viewController.getView(),
                            "failReasionName", failReasionName);
                }
                //根据scanBox,adoptBox的勾选自动设置SN状态 对钩或叉号
                PageBuilder.setValueByName(fragment.viewController.getView(),
                        "sn", fragment.adoptBox != null && fragment.scanBox != null
                                && fragment.adoptBox.isChecked()
                                && fragment.scanBox.isChecked() ? "√" : "×");
            }
        } else {
            // On failure the form is not touched, and the server's message is shown as is.
            AlertDialog.makeToast(fragment.activity, MsgType.INFO,
                    resultValue).show();
        }

    }

}
