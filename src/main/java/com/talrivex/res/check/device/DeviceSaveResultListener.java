/*
 * Handles the server reply to the general device save. It parses the reply as a JSON array, finds
 * entries whose nodeName is allDeviceResultForJson and reads their resultKey and resultValue child
 * nodes. Key "0" shows a message dialog whose OK button closes the activity through
 * SaveOkClickListener, and key "1" shows the message as an alert on the owner's view. A null or
 * empty array gives a warning toast instead.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;

class DeviceSaveResultListener implements ResponseCallback {
    final GeneralDeviceSaveFragment owner;

    DeviceSaveResultListener(GeneralDeviceSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        JSONArray results = JSONObject.parseArray(response);
        // A non-empty array returns after the loop. The warning toast shows when parsing yields
        // null or an empty array.
        if ((results != null) && (results.size() > 0)) {
            int count = results.size();
            for (int i = 0; i < count; i++) {
                JSONObject result = results.getJSONObject(i);
                // Reset for each entry, so an entry with another nodeName keeps both values empty
                // and shows nothing.
                String resultKey = "";
                String resultValue = "";
                if (result.get("nodeName").equals("allDeviceResultForJson")) {
                    JSONArray nodes = result.getJSONArray("nodes");
                    for (int k = 0; k < nodes.size(); k++) {
                        JSONObject node = nodes.getJSONObject(k);
                        if (node.get("nodeName").equals("resultKey")) {
                            resultKey = node.getString("value");
                        } else if (node.get("nodeName").equals(
                                "resultValue")) {
                            resultValue = node.getString("value");
                        }
                    }
                }
                // Each matching entry shows its own dialog: with two entries keyed "0" and "1",
                // both a message dialog and an alert appear.
                if ("0".equalsIgnoreCase(resultKey)) {
                    MessageDialog dialog = new MessageDialog(
                            this.owner.activity);
                    dialog.setMessage(resultValue);
                    dialog.setPositiveButton("确定", new SaveOkClickListener(this, dialog));
                    dialog.show();
                } else if ("1".equalsIgnoreCase(resultKey)) {
                    this.owner.viewController.showAlertDialog(resultValue);
                }
            }
            return;
        }
        AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.WARN, "保存失败 ！").show();
    }
}
