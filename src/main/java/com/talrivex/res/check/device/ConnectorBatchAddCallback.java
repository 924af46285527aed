/*
 * Handles the batch-add service reply by reading resultInfo and deriving a code and a message from
 * it. Unless the code is "0", the message is shown in an alert dialog and the screen stays open.
 * On "0" the message is shown as a toast and the activity closes with result 999.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ConnectorBatchAddCallback implements ResponseCallback {
    final ConnectorBatchAddPresenter presenter;

    ConnectorBatchAddCallback(ConnectorBatchAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String respMsg) {
        JSONObject respJson = JSON.parseObject(respMsg);
        // 解析返回的消息
        JSONObject resultInfo = respJson.getJSONObject("resultInfo");
        // Both start empty, so a reply without resultInfo keeps code "" and falls into the failure
        // branch with an empty alert message.
        String code = "";
        String message = "";
        if (resultInfo != null) {
            code = resultInfo.getString("resultKey");
            // An empty resultValue becomes "保存失败", or "保存成功" when resultKey is 0.
            if (StringUtil.isEmpty(resultInfo.getString("resultValue"))) {
                message = "0".equalsIgnoreCase(code) ? "保存成功" : "保存失败";
            } else {
                message = resultInfo.getString("resultValue");
            }
        }

        // 业务完成情况
        if (!"0".equalsIgnoreCase(code)) {
            presenter.viewController.showAlertDialog(message);
            return;
        }
        AlertDialog.makeToast(presenter.context, MsgType.INFO,
                message).show();
        // The calling screen receives 999 as this activity finishes. For example, resultKey "0"
        // with an empty resultValue toasts "保存成功" and returns 999.
        presenter.activity.setResult(999);
        presenter.activity.finish();

    }

}
