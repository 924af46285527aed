/*
 * Parses a JSON node-tree response about a device, copies its name/value nodes into the fragment's
 * upDeviceInfoMap, and then redraws the fragment with that map and its extendView. A top-level
 * node named RESPONSE holds a Return code and a Return_Msg message. Every other top-level node is
 * a plain field. A return code of "1" shows the message as a warning toast and stops without a
 * redraw. A missing or empty node list shows a warning that the terminal has no linked
 * information.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class DeviceInfoCallback implements ResponseCallback {
    DeviceInfoCallback(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onComplete(String t) {
        JSONObject json = JSONObject.parseObject(t);
        JSONArray nodes = json.getJSONArray("nodes");
        if (nodes != null && nodes.size() >= 1) {
            for (int i = 0; i < nodes.size(); i++) {
                JSONObject node = nodes.getJSONObject(i);
                if ("RESPONSE".equals(node
                        .getString("nodeName"))) {
                    JSONArray subNodes = node
                            .getJSONArray("nodes");
                    // Both start empty. A RESPONSE block without a Return child leaves the code
                    // empty, and parsing goes on.
                    String returnCode = "";
                    String returnMsg = "";
                    for (int j = 0; j < subNodes.size(); j++) {
                        JSONObject subNode = subNodes.getJSONObject(j);
                        if ("Return"
                                .equals(subNode
                                        .getString("nodeName"))) {
                            returnCode = subNode
                                    .getString("value");
                        } else if ("Return_Msg"
                                .equals(subNode
                                        .getString("nodeName"))) {
                            returnMsg = subNode
                                    .getString("value");
                        }
                    }
                    // Only "1" counts as failure; any other code, including empty, moves on to the
                    // next node. Fields already put into the map before the RESPONSE node stay
                    // there after this early return.
                    if ("1".equals(returnCode)) {
                        android.widget.Toast dialog = AlertDialog.makeToast(fragment
                                        .getActivity().getApplicationContext(),
                                MsgType.WARN, returnMsg);
                        dialog.show();
                        return;
                    }
                } else {
                    // Keys are lowercased, so a node named POSX with value 117.2 is stored as posx
                    // -> 117.2. A later node with the same lowercased name overwrites the earlier
                    // value.
                    fragment.upDeviceInfoMap.put(node
                                    .getString("nodeName").toLowerCase(),
                            node.getString("value"));
                }
            }
            // The redraw runs once, after all nodes are read, and not once per node.
            fragment.refreshData(fragment.upDeviceInfoMap, fragment.extendView);

        } else {
            android.widget.Toast dialog = AlertDialog.makeToast(fragment.getActivity()
                    .getApplicationContext(), MsgType.WARN, "该端子没有关联信息！");
            dialog.show();
        }
    }

    final ModifyDeviceFragment fragment;
}
