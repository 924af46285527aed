/*
 * Reads the reply to a cable save request and reports success or failure in a toast. The reply is
 * a tree of nodes: the handler scans the top-level nodes for one named RESPONSE and, inside it,
 * for Return_code.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class CableSaveCallback implements ResponseCallback {
    final OCableFragment fragment;

    CableSaveCallback(OCableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseStr) {
        // Null or empty text ends the handler after a toast, before any parsing.
        if (responseStr == null || responseStr.isEmpty()) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "保存光缆详情返回信息为空").show();
            return;
        }

        JSONArray nodes = JSON.parseObject(responseStr).getJSONArray("nodes");
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject o = nodes.getJSONObject(i);
            String key = o.getString("nodeName");
            // Node names match without regard to case, so "response" counts the same as
            // "RESPONSE".
            if ("RESPONSE".equalsIgnoreCase(key)) {
                JSONArray an = o.getJSONArray("nodes");
                for (int e = 0; e < an.size(); e++) {
                    JSONObject obj2 = an.getJSONObject(e);
                    String str1 = obj2.getString("nodeName");
                    if ("Return_code".equalsIgnoreCase(str1)) {
                        // Only a value of "0" counts as success; any other value, including a
                        // missing one, shows the failure toast.
                        if ("0".equalsIgnoreCase(obj2.getString("value"))) {
                            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "光缆保存成功").show();
                        } else {
                            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "光缆保存失败").show();
                        }
                        // Only the first Return_code inside a RESPONSE node is acted on, and the
                        // outer loop keeps scanning the other top-level nodes.
                        break;
                    }

                }
            }
        }
    }
}
