/*
 * Parses a processed-order query reply and appends matching orders to the fragment's mDataAry.
 * Top-level nodes named ResultKey and ResultValue are recorded, and each resUpdateOrders node has
 * its child nodes flattened into a nodeName-to-value map that is kept only when sts equals 2. The
 * adapter is then refreshed, and any ResultKey other than 0 is reported through showAlertDialog
 * with ResultValue.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

/**
 * 已处理工单查询回调
 */
class ProcessedOrderResponseHandler implements ResponseCallback {

    final UpdateOrderProcessedList4SXFragment fragment;
    ProcessedOrderResponseHandler(UpdateOrderProcessedList4SXFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(String response) {
        JSONObject object = JSON.parseObject(response);
        JSONArray nodes = object.getJSONArray("nodes");
        String resultKey = "";
        String resultValue = "";
        // A missing nodes array skips the loop, so the adapter is still refreshed and, with
        // resultKey left empty, the alert still appears.
        for (int i = 0; nodes != null && i < nodes.size(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            if ("ResultKey".equalsIgnoreCase(node.getString("nodeName"))) {
                resultKey = node.getString("value");
                continue;
            }
            if ("ResultValue".equalsIgnoreCase(node.getString("nodeName"))) {
                resultValue = node.getString("value");
                continue;
            }

            if ("resUpdateOrders".equalsIgnoreCase(node.getString("nodeName"))) {
                JSONArray orderNodes = node.getJSONArray("nodes");
                HashMap data = new HashMap();
                for (int j = 0; orderNodes != null && j < orderNodes.size(); j++) {
                    JSONObject valueNode = orderNodes.getJSONObject(j);
                    data.put(valueNode.getString("nodeName"), valueNode.getString("value"));
                }
                // For example children sts=2 and deviceName=X give the kept map {sts=2,
                // deviceName=X}, while sts=1 would be dropped.
                if ("2".equalsIgnoreCase((String) data.get("sts"))) {
                    fragment.mDataAry.add(data);
                }
            }
        }
        fragment.mAdapter.notifyDataSetChanged();
        if (!"0".equalsIgnoreCase(resultKey)) {
            fragment.showAlertDialog(resultValue);
        }
    }

}
