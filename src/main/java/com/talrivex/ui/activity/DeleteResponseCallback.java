/*
 * Handles the server reply to a delete request by scanning the JSON body's "nodes" array for
 * entries whose nodeName is "ResultKey". A value of "0" means the delete succeeded and triggers
 * uploadBusinessHallImage(); any other value shows a warning toast.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeleteResponseCallback implements ResponseCallback {
    final CameraActivityNew activity;

    DeleteResponseCallback(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onComplete(String response) {
        JSONObject responseJson = JSONObject.parseObject(response);
        JSONArray nodes = responseJson.getJSONArray("nodes");
        String value;
        // A missing or empty nodes array counts as failure. Every ResultKey node found is acted
        // on, so two nodes with "0" would call the upload twice.
        if (nodes != null && nodes.size() >= 1) {
            for (int i = 0; i < nodes.size(); ++i) {
                JSONObject node = nodes.getJSONObject(i);
                if ("ResultKey".equals(node.get("nodeName"))) {
                    value = node.getString("value");
                    if ("0".equals(value)) {
                        this.activity.uploadBusinessHallImage();
                    } else {
                        android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试！");
                        dialog.show();
                    }
                }
            }
        } else {
            android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!");
            dialog.show();
        }

    }
}
