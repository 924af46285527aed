/*
 * Handles the server's reply to a campaign image delete. The reply's "nodes" array is searched for
 * a "ResultKey" node; a value of "0" while the host's state is 3 counts as success. On success it
 * either starts the campaign upload (when built with deleteAfter true) or returns the photo path,
 * imageId, description and requestClass to the caller with result code 1 and finishes the screen.
 * Otherwise the host's uploading flag is cleared, with a warning toast when a ResultKey node fails
 * or when nodes is missing or empty.
 */
package com.talrivex.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class CameraDeleteResponseListener implements ResponseCallback {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;
    /**
     * 删除成功后是否继续上传
     */
    private final boolean deleteAfter;

    /**
     * 构造新实例。
     *
     * @param activity
     *            照相Activity
     */
    CameraDeleteResponseListener(CameraActivity activity, boolean deleteAfter) {
        this.activity = activity;
        this.deleteAfter = deleteAfter;
    }

    @Override
    public void onComplete(String result) {
        // If the result doesn't parse to a JSON object, this line throws and the uploading flag is
        // left as it was.
        JSONArray nodes = JSONObject.parseObject(result).getJSONArray("nodes");
        // A missing or empty nodes array goes to the else branch, which shows a warning and
        // re-enables uploads.
        if (nodes != null && nodes.size() >= 1) {
            int size = nodes.size();
            for (int i = 0; i < size; i++) {
                // 获取对应的JSONObject对象
                JSONObject underData = nodes.getJSONObject(i);
                // 判断该节点是否为resultKey
                if ("ResultKey".equals(underData.get("nodeName"))) {
                    // resultKey == 0表示成功
                    if ("0".equals(underData.getString("value")) && 3 == this.activity.state) {

                        // 再判断是否是上传，是就上传，否就进行回调
                        if (this.deleteAfter) {

                            // The early return below leaves the uploading flag untouched and skips
                            // building the result intent.
                            this.activity.uploadCampaignImage();

                            // 不需要回调、提前结束
                            return;
                        }

                        // 返回结果
                        Intent intent = new Intent();
                        intent.putExtra("image", this.activity.filePath);
                        intent.putExtra("imageId", this.activity.imageId);
                        intent.putExtra("desc", this.activity.photoInfo);
                        intent.putExtra("requestClass",
                                this.activity.requestClass);
                        // The caller receives result code 1 together with these four extras;
                        // finish then closes the camera screen.
                        this.activity.setResult(1, intent);
                        this.activity.finish();
                        return;
                    }
                    // Reached when a ResultKey node's value isn't "0" or the state isn't 3; the
                    // loop keeps checking any later nodes.
                    AlertDialog.makeToast(this.activity,
                            AlertDialog.MsgType.WARN, "删除失败，请重新尝试！")
                            .show();
                }
            }
            // Reached only when no ResultKey node succeeded, so uploads are allowed again, as in
            // the empty-nodes branch below.
            this.activity.uploading = false;
        } else {
            // 删除失败，进行提示
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN,
                    "删除失败，请重新尝试!").show();
            this.activity.uploading = false;
        }
    }

}
