/*
 * Parses the reply to the reason query and opens the reason dialog from FttbAsgnPresenter's view.
 * The reply is a JSON array of nodes, each with a "nodeName" and child "nodes". A "result_info"
 * node carries resp_code and resp_desc, and any code other than "0" shows resp_desc as an info
 * toast. Each entry of a "reason_list" node becomes a map from child nodeName to value, appended
 * to the presenter's reasonList. Once all nodes are read, CreateDialog gets the whole reasonList
 * and is shown whenever the reply had at least one node, even after an error code or an empty
 * reason list.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class ReasonQueryCallback implements ResponseCallback {

    final FttbAsgnPresenter context;

    ReasonQueryCallback(FttbAsgnPresenter context) {
        this.context = context;
    }

    @Override
    public void onComplete(String result) {
        JSONArray queryResult = JSONArray.parseArray(result);
        // A null or empty reply only shows a warning. No dialog opens and reasonList is not
        // touched.
        if (queryResult == null || queryResult.size() < 1) {
            AlertDialog.makeToast(context.activity, AlertDialog.MsgType.WARN,
                    "查询信息为空！").show();
        } else {
            JSONObject jsonObj;
            for (int i = 0; i < queryResult.size(); i++) {
                jsonObj = queryResult.getJSONObject(i);
                if ("result_info"
                        .equalsIgnoreCase(jsonObj.getString("nodeName"))) {
                    // 获取结果信息
                    JSONArray array = jsonObj.getJSONArray("nodes");
                    // Both values default to "". A result_info without resp_code therefore counts
                    // as a failure and shows resp_desc, which is "" if that node is missing too.
                    String respCode = "";
                    String respDesc = "";
                    for (int j = 0; j < array.size(); j++) {
                        JSONObject jsonObj2 = array.getJSONObject(j);
                        if ("resp_code"
                                .equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                            respCode = jsonObj2.getString("value");
                        } else if ("resp_desc"
                                .equalsIgnoreCase(jsonObj2.getString("nodeName"))) {
                            respDesc = jsonObj2.getString("value");
                        }
                    }
                    // A failure only shows a toast. The loop goes on, so reason_list nodes are
                    // still read and the dialog still opens.
                    if (!("0".equals(respCode))) {
                        AlertDialog.makeToast(context.activity, AlertDialog.MsgType.INFO, respDesc).show();
                    }
                } else if ("reason_list".equalsIgnoreCase(jsonObj.getString("nodeName"))) {
                    // 获取原因列表
                    JSONArray reason_list = jsonObj.getJSONArray("nodes");
                    // An empty reason list warns but does not stop processing, so the dialog below
                    // still opens with whatever reasonList already holds.
                    if (reason_list == null || reason_list.size() == 0) {
                        AlertDialog.makeToast(context.activity, AlertDialog.MsgType.WARN,
                                "查询的信息为空！").show();
                    } else {
                        for (int j = 0; j < reason_list.size(); j++) {
                            JSONObject jsonObj2 = reason_list.getJSONObject(j);
                            JSONArray nodes = jsonObj2.getJSONArray("nodes");
                            // Child nodes [{nodeName:"a",value:"1"},{nodeName:"b",value:"2"}]
                            // become the map {a=1, b=2}. If a nodeName repeats within one entry,
                            // the later value replaces the earlier one.
                            HashMap<String, String> map = new HashMap<String, String>();
                            for (int k = 0; k < nodes.size(); k++) {
                                JSONObject jnode = nodes.getJSONObject(k);
                                map.put(jnode.getString("nodeName"),
                                        jnode.getString("value"));
                            }
                            // Maps are appended without clearing the list, so entries added by
                            // earlier replies on the same presenter stay in it.
                            context.reasonList.add(map);
                        }
                    }
                }

            }
            // The dialog is built after the loop, so it gets the reasons from every reason_list
            // node in the reply.
            context.resView.CreateDialog(context.reasonList).show();
        }
    }
}
