/*
 * Parses the report query response as a JSON array of named nodes. A result_info node whose
 * response code is 1 shows its description as a warning and stops. A report_list node yields one
 * string map per row, keyed by each field's nodeName. If parsing ends without an early return, the
 * rows replace the activity's rightItems and are pushed to rightAdapter.
 */
package com.talrivex.res.report.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 查询报表 回调
 * 
 */
class ReportListCallback implements ResponseCallback {

    final ReportListActivity activity;

    ReportListCallback(ReportListActivity reportListActivity) {
        this.activity = reportListActivity;
    }

    public void onComplete(String response) {
        // Rows are collected here first, so an early return leaves rightItems and the adapter
        // on the previous rows.
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();

        // 响应编码、响应描述
        String resCode = "";
        String resDesc = "";

        // If the parsed array is null or empty, the whole update is skipped and the right list is
        // left unchanged.
        JSONArray array = JSONObject.parseArray(response);
        if (null != array && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject objectJSON = array.getJSONObject(i);
                if ("result_info".equals(objectJSON.getString("nodeName"))) {
                    JSONArray nodeJSON = objectJSON.getJSONArray("nodes");
                    for (int j = 0; j < nodeJSON.size(); j++) {
                        JSONObject resultJSON =
                                nodeJSON.getJSONObject(j);
                        if ("resp_code".equals(resultJSON.getString("nodeName"))) {
                            resCode = resultJSON.getString("value");
                        }

                        if ("resp_desc".equals(resultJSON.getString("nodeName"))) {
                            resDesc = resultJSON.getString("value");
                        }
                    }

                    // Only "1" counts as failure. Nodes are handled in array order, so rows read
                    // before this return are dropped.
                    if ("1".equals(resCode)) {
                        AlertDialog.makeToast(activity, MsgType.WARN,
                                resDesc).show();
                        return;
                    }
                } else if ("report_list".equals(objectJSON.getString("nodeName"))) {
                    JSONArray nodeJSON = objectJSON.getJSONArray("nodes");
                    // An empty report_list shows a warning and returns, so the right list keeps
                    // its old rows and is not cleared.
                    if (null == nodeJSON || 0 == nodeJSON.size()) {
                        AlertDialog.makeToast(activity, MsgType.WARN,
                                "查询的信息为空！").show();
                        return;
                    }
                    
                    for (int j = 0; j < nodeJSON.size(); j++) {
                        // Each element of report_list is a row node, and that row node's own nodes
                        // hold the row's fields.
                        JSONArray nodeItemJSON = nodeJSON.getJSONObject(j).getJSONArray("nodes");

                        // Field nodes id/7 and name/Sales give the map {id=7, name=Sales}. If a
                        // nodeName repeats, the last value wins.
                        Map<String, String> node = new HashMap<String, String>();
                        for (int k = 0; k < nodeItemJSON.size(); k++) {
                            JSONObject itemchild = nodeItemJSON.getJSONObject(k);
                            node.put(itemchild.getString("nodeName"), itemchild.getString("value"));
                        }

                        items.add(node);
                    }
                }
            }
            // Clearing and refilling keeps the same list object the activity holds, so existing
            // references to rightItems see the new rows.
            activity.rightItems.clear();
            activity.rightItems.addAll(items);
            // Any exception from the adapter update is discarded, so the data list still changes
            // even if the refresh fails.
            try {
                activity.rightAdapter.setItems(activity.rightItems);
            } catch (Exception e) {
            }

        }

    }

}
