/*
 * Handles the reply to deleting the previous campaign image. The "nodes" array is scanned for
 * "ResultKey" entries, and a value of "0" while the activity's state is 3 counts as success. On
 * success, the constructor's boolean decides what follows: either upload the new image, or return
 * photoPath, imageId, photoInfo and requestClass to the caller with result code 1 and finish.
 */
package com.talrivex.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeleteResultCallback implements ResponseCallback {
    final CameraActivityNew activity;
    // When true, a successful delete is followed by a new upload; otherwise the result is returned to the caller.
    final boolean closeOnSuccess;

    DeleteResultCallback(CameraActivityNew activity, boolean closeOnSuccess) {
        this.activity = activity;
        this.closeOnSuccess = closeOnSuccess;
    }

    public void onComplete(String response) {
        JSONObject responseJson = JSONObject.parseObject(response);
        JSONArray nodes = responseJson.getJSONArray("nodes");
        String value;
        if (nodes != null && nodes.size() >= 1) {
            for (int i = 0; i < nodes.size(); ++i) {
                JSONObject node = nodes.getJSONObject(i);
                if ("ResultKey".equals(node.get("nodeName"))) {
                    value = node.getString("value");
                    if ("0".equals(value) && 3 == this.activity.state) {
                        if (this.closeOnSuccess) {
                            this.activity.uploadCampaignImage();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("image", this.activity.photoPath);
                            intent.putExtra("imageId", this.activity.imageId);
                            intent.putExtra("desc", this.activity.photoInfo);
                            intent.putExtra("requestClass", this.activity.requestClass);
                            this.activity.setResult(1, intent);
                            this.activity.finish();
                        }

                        // Returning here skips the reset below, so uploading stays true while the
                        // follow-up upload runs or the activity closes.
                        return;
                    }

                    android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试！");
                    dialog.show();
                }
            }

            // This line is reached after any failing ResultKey node. It is also reached when no
            // ResultKey node exists, in which case the flag is cleared without any toast.
            this.activity.uploading = false;
        } else {
            android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!");
            dialog.show();
            this.activity.uploading = false;
        }

    }
}
