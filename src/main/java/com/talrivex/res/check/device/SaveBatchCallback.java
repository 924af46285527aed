/*
 * Handles the moduleAddBath reply. A resultKey of "0" shows resultValue as an info toast, sets
 * result code 999 on the activity and finishes it. Any other key, or a missing resultInfo, shows
 * resultValue in the page's alert dialog.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class SaveBatchCallback implements ResponseCallback {
    final ModuleAddBatchPage page;

    SaveBatchCallback(ModuleAddBatchPage page) {
        this.page = page;
    }

    @Override
    public void onComplete(String response) {
        JSONObject data = JSON.parseObject(response).getJSONObject("resultInfo");
        String resultKey = "";
        String resultValue = "";

        if (data != null) {
            // 处理提示消息
            resultKey = data.getString("resultKey");
            resultValue = data.getString("resultValue");
            // A blank resultValue is replaced by the fixed text 保存失败, and that text is shown on
            // the success path too.
            if (StringUtil.isBlank(resultValue)) {
                resultValue = "保存失败";
            } else {
                resultValue = data.getString("resultValue");
            }
        }

        // With no resultInfo, resultKey stays empty and the alert branch runs with an empty
        // message.
        if (!"0".equalsIgnoreCase(resultKey)) {

            page.viewController.showAlertDialog(resultValue);
        } else {

            AlertDialog.makeToast(page.context, MsgType.INFO, resultValue).show();
            page.activity.setResult(999);
            page.activity.finish();
        }
    }

}
