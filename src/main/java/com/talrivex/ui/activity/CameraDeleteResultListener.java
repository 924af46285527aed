/*
 * Handles the reply to a business-hall image delete. It searches the "nodes" array for "ResultKey"
 * nodes, and for each one whose value is "0" it starts the business-hall upload. A ResultKey with
 * any other value, or a missing or empty nodes array, shows a warning toast. Unlike the campaign
 * delete handler, it never changes the uploading flag or checks the host state.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 营业厅删除回调函数，由异步任务返回时自动执行
 *
 */
class CameraDeleteResultListener implements ResponseCallback {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;

    /**
     * 构造新实例。
     *
     * @param activity
     *            照相Activity
     */
    CameraDeleteResultListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        JSONArray nodes = JSONObject.parseObject(result).getJSONArray("nodes");
        if (nodes != null && nodes.size() >= 1) {
            int size = nodes.size();
            // Every matching node is acted on, so two successful ResultKey nodes would start two
            // uploads.
            for (int i = 0; i < size; i++) {
                // 获取对应的JSONObject对象
                JSONObject underData = nodes.getJSONObject(i);
                // 判断该节点是否为resultKey
                if ("ResultKey".equals(underData.get("nodeName"))) {
                    // resultKey == 0表示成功
                    String nodeValue = underData.getString("value");
                    // A null or missing value counts as failure, because the comparison starts
                    // from the literal "0".
                    if ("0".equals(nodeValue)) {

                        // 删除成功后继续上传
                        this.activity.uploadBusinessHallImage();
                    } else {
                        AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试！").show();
                    }
                }
            }
        } else {
            // 删除失败，进行提示
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "删除失败，请重新尝试!").show();
        }
    }

}
