/*
 * Handles the query response for ObdInfoActivity. It parses the result as a JSON array of named
 * nodes and stores customer entries and device info in activity fields. It reads the response code
 * and description, then either shows the description as a warning or calls initView to build the
 * page.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ObdInfoCallback implements ResponseCallback {

    final ObdInfoActivity activity;

    ObdInfoCallback(ObdInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        int i;
        JSONArray children = null;
        JSONObject childNode = null;
        String nodeName;

        String resp_code = "";// 回参编码
        String resp_desc = "";// 回参说明信息

        // The list is cleared first, even when the result is empty, so a repeated query never adds
        // to old entries.
        activity.mUserInfoJsones.clear();
        if (StringUtil.isEmpty(result)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,
                    "查询信息为空！").show();
        } else {
            children = JSONArray.parseArray(result);
            for (i = 0; i < children.size(); i++) {
                childNode = children.getJSONObject(i);
                nodeName = childNode.getString("nodeName");
                if ("custInfo".equalsIgnoreCase(nodeName)) {
                    JSONArray custInfoArray = childNode.getJSONArray("nodes");
                    for (int j = 0; j < custInfoArray.size(); j++) {
                        // 将用户信息节点放入用户信息集合
                        JSONObject custInfoObj = custInfoArray.getJSONObject(j);
                        // Each stored element is the customer entry's own "nodes" array, one
                        // element per customer.
                        activity.mUserInfoJsones.add(custInfoObj.getJSONArray("nodes"));
                    }
                } else if ("respCode".equalsIgnoreCase(nodeName)) {
                    resp_code = childNode.getString("value");
                } else if ("respDesc".equalsIgnoreCase(nodeName)) {
                    resp_desc = childNode.getString("value");
                } else if ("deviceInfo".equalsIgnoreCase(nodeName)) {
                    // 获取光猫信息
                    activity.mOpticalModemJson = childNode
                            .getJSONArray("nodes");
                }
            }

            // Only code "1" counts as failure; any other code goes to initView, including a
            // missing respCode, which leaves resp_code as "".
            if ("1".equalsIgnoreCase(resp_code)) {
                AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,
                        resp_desc).show();
            } else {
                // Runs after the loop, so initView sees the customer list and device info filled
                // above.
                activity.initView();
            }
        }
    }

}
