/*
 * Handles the reply to a module edit save. A result key of "0" shows the message as a toast, sets
 * result code 999 on the fragment's activity and finishes it; any other key shows the message in
 * an alert dialog through the fragment's view controller.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ModuleEditSaveCallback implements ResponseCallback {
    final ModuleEditFragment owner;

    ModuleEditSaveCallback(ModuleEditFragment moduleEditFragment) {
        this.owner = moduleEditFragment;
    }

    @Override
    public void onComplete(String str) {
        JSONObject json = JSON.parseObject(str);
        JSONObject resultinfo = json.getJSONObject("resultInfo");
        // If resultInfo is absent, code stays "" and msg stays "", so the failure branch shows an
        // empty alert.
        String code = "";
        String msg = "";
        if (resultinfo != null) {
            code = resultinfo.getString("resultKey");
            // The fallback text also applies on success: a saved result with a blank resultValue
            // still toasts "保存失败".
            if (StringUtil.isBlank(resultinfo.getString("resultValue"))) {
                msg = "保存失败";
            } else {
                msg = resultinfo.getString("resultValue");
            }
        }
        if (!"0".equalsIgnoreCase(code)) {
            owner.viewController.showAlertDialog(msg);
        } else {
            AlertDialog.makeToast(owner.context, MsgType.INFO, msg).show();
            // The caller receives result code 999 once this activity finishes.
            owner.activity.setResult(999);
            owner.activity.finish();
        }

    }
}
