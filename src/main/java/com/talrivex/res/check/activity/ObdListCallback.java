/*
 * Turns the query result, a JSON array of named nodes, into rows for ObdListActivity. Each row
 * under the odd_list node becomes a HashMap from column nodeName to value and is appended to
 * dataList; the adapter is then told to redraw.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

/**
 * 数据查询结果回调方法
 */
class ObdListCallback implements ResponseCallback {

    final ObdListActivity activity;

    ObdListCallback(ObdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        try {
            int i;
            int j;
            String nodeName;

            JSONArray children;

            JSONArray odd_list;

            JSONObject child;
            JSONObject rowNodes;
            JSONArray rowInfo;
            JSONObject columnNode;

            HashMap<String, String> map = null;
            children = JSONArray.parseArray(result);
            for (i = 0; i < children.size(); i++) {
                child = children.getJSONObject(i);
                nodeName = child.getString("nodeName");
                // Only odd_list is read; result_info and every other node are skipped.
                if ("result_info".equalsIgnoreCase(nodeName)) {
                    continue;
                } else if (!"odd_list".equalsIgnoreCase(nodeName)) {
                    continue;
                }
                odd_list = child.getJSONArray("nodes");
                for (j = 0; j < odd_list.size(); j++) {
                    rowNodes = odd_list.getJSONObject(j);
                    rowInfo = rowNodes.getJSONArray("nodes");
                    // For example, a row with nodes
                    // [{nodeName:"id",value:"5"},{nodeName:"name",value:"A"}] becomes {id=5,
                    // name=A}.
                    map = new HashMap<String, String>();

                    for (int k = 0; k < rowInfo.size(); k++) {
                        columnNode = rowInfo.getJSONObject(k);
                        map.put(columnNode.getString("nodeName"), columnNode.getString("value"));
                    }
                    // Rows are appended, not replaced, so each call adds to what dataList already
                    // holds.
                    activity.dataList.add(map);
                }
            }
            activity.adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            // A missing "nodes" array ends up here; the trace is only printed, rows added before
            // the failure stay, and the adapter is not notified.
            e.printStackTrace();
        }
    }

}
