/*
 * Handles the device save response: on success it shows the message and switches the page, and its
 * parent, from editing back to display; otherwise it only warns.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeviceEditSaveCallback implements ResponseCallback {
    final DeviceEditFragment page;

    DeviceEditSaveCallback(DeviceEditFragment page) {
        this.page = page;
    }

    @Override
    public void onComplete(String jsonComplete) {
        JSONObject json = JSONObject.parseObject(jsonComplete);
        JSONObject result = json.getJSONObject("resultForJson");
        String resultKey = result.getString("resultKey");
        String resultValue = result.getString("resultValue");
        // A resultKey other than "0" shows resultValue as a warning, and the page stays in edit
        // mode.
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(page.context, AlertDialog.MsgType.WARN, resultValue).show();
            return;
        }
        AlertDialog.makeToast(page.context, AlertDialog.MsgType.INFO, resultValue).show();
        // The view switches to show mode before setModifyMode(false). The parent then receives
        // page.mode as it stands after that call, and the footer is refreshed last.
        page.view.setMode("show");
        page.setModifyMode(false);
        if (page.parentPage != null) {
            page.parentPage.view.setMode(page.mode);
        }
        page.updateFootView();
    }
}
