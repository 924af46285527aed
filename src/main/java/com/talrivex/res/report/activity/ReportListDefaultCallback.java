/*
 * Loads the left report list from a response with the same result_info and report_list node
 * structure as the report query. Each report_list row becomes a string map with a text color and a
 * background color added. The row is appended to the activity's leftItems, and leftAdapter is
 * refreshed afterwards. When selectFirst is set, the first row is drawn as selected and its report
 * id is passed straight to queryReportData.
 */
package com.talrivex.res.report.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.report.R;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 默认加载左侧列表回调
 * 
 */
class ReportListDefaultCallback implements ResponseCallback {

    final ReportListActivity activity;
    /**
     * When true, row 0 gets the selected colors and its id is queried after loading.
     */
    final boolean selectFirst;

    ReportListDefaultCallback(ReportListActivity reportListActivity, boolean selectFirst) {
        this.activity = reportListActivity;
        this.selectFirst = selectFirst;
    }

    public void onComplete(String response) {
        // 响应编码、响应描述
        String resCode = "";
        String resDesc = "";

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

                    // Only "1" counts as failure. Rows from report_list nodes earlier in the array
                    // are already in leftItems when this returns, and the adapter is not
                    // refreshed.
                    if ("1".equals(resCode)) {
                        AlertDialog.makeToast(activity, MsgType.WARN,
                                resDesc).show();
                        return;
                    }
                } else if ("report_list".equals(objectJSON.getString("nodeName"))) {
                    JSONArray nodeJSON = objectJSON.getJSONArray("nodes");
                    // An empty report_list warns and returns before the refresh and before the
                    // first-report query.
                    if (null == nodeJSON || 0 == nodeJSON.size()) {
                        AlertDialog.makeToast(activity, MsgType.WARN,
                                "查询的信息为空！").show();
                        return;
                    }
                    
                    for (int j = 0; j < nodeJSON.size(); j++) {
                        JSONArray nodeItemJSON = nodeJSON.getJSONObject(j).getJSONArray("nodes");

                        Map<String, String> node = new HashMap<String, String>();
                        for (int k = 0; k < nodeItemJSON.size(); k++) {
                            JSONObject itemchild = nodeItemJSON.getJSONObject(k);
                            node.put(itemchild.getString("nodeName"), itemchild.getString("value"));
                        }

                        // The selected row gets orange text on the line1 color. Every other row,
                        // and also row 0 when selectFirst is false, gets line1 text on white.
                        if (0 == j && selectFirst) {
                            // Adding an empty string stores the color int as decimal text, which
                            // ReportListAdapter turns back into an int with Integer.valueOf.
                            node.put("textColor",
                                    activity.getResources().getColor(R.color.orange)
                                            + "");
                            node.put("backColor",
                                    activity.getResources().getColor(R.color.line1) + "");
                        } else {
                            node.put("textColor",
                                    activity.getResources().getColor(R.color.line1)
                                            + "");
                            node.put("backColor",
                                    activity.getResources().getColor(R.color.white)
                                            + "");
                        }

                        // Rows are appended to whatever leftItems already holds, because this
                        // callback never clears it.
                        activity.leftItems.add(node);
                    }
                }
            }
            // Exceptions from the refresh are discarded, so the first-report query below still
            // runs.
            try {
                activity.leftAdapter.setItems(activity.leftItems);
            } catch (Exception e) {
            }

            // The size check covers a response with no report_list node, where nothing was added.
            // leftItems.get(0) is the first row overall, and it only matches the row colored as
            // selected if leftItems was empty before this call.
            if (selectFirst && activity.leftItems.size() > 0) {
                // 参数：报表id
                activity.queryReportData(activity.leftItems.get(0).get("id"));
            }
        }
    }

}
