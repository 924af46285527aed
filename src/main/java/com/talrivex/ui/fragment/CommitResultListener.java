/*
 * Handles the server's reply to a commit request. It parses the reply as JSON and reads the
 * ResultKey and ResultValue entries from its nodes array. A key of 0 shows a success dialog whose
 * button, through CommitSuccessClickListener, locks the form. Any other key shows the returned
 * ResultValue in an alert.
 */
package com.talrivex.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.MessageDialog;

class CommitResultListener implements ResponseCallback {
    final UpdateOrderInfo4SXFragment fragment;

    CommitResultListener(UpdateOrderInfo4SXFragment fragment) {
        this.fragment = fragment;
    }

    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        // A null parse result gets a fixed failure alert, so the node lookups below never run on
        // null.
        if (response == null) {
            this.fragment.showAlertDialog("修正失败，获取接口返回结果信息为空!");
        } else {
            // Both values start empty, so a reply with no ResultKey node falls to the alert branch
            // and shows an empty ResultValue.
            String resultValue = "";
            String resultKey = "";
            JSONArray nodes = response.getJSONArray("nodes");

            for(int i = 0; nodes != null && i < nodes.size(); ++i) {
                JSONObject node = nodes.getJSONObject(i);
                // Node names match without regard to case, and if a name appears twice the later
                // node wins.
                if ("ResultKey".equalsIgnoreCase(node.getString("nodeName"))) {
                    resultKey = node.getString("value");
                } else if ("ResultValue".equalsIgnoreCase(node.getString("nodeName"))) {
                    resultValue = node.getString("value");
                }
            }

            // "0" as result key means the commit succeeded
            if ("0".equalsIgnoreCase(resultKey)) {
                MessageDialog dialog = new MessageDialog(this.fragment.getActivity());
                dialog.setMessage(" 修正信息提交成功!");
                dialog.setPositiveButton("确定", new CommitSuccessClickListener(this, dialog));
                dialog.show();
            } else {
                this.fragment.showAlertDialog(resultValue);
            }
        }

    }
}
