/*
 * Parses a node-tree reply for the old GPON device and shows it on ResInfo4HeBeiFragment. Each
 * top-level node named RESPONSE supplies Return_code and Return_Msg, and a code of "1" ends
 * processing with an info toast. Each other top-level node triggers a full rescan of the node
 * list. That rescan copies the OLD_GPON_* and OLD_* values into fragment fields, then writes those
 * fields into named views.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class OldGponQueryCallback implements ResponseCallback {

    final ResInfo4HeBeiFragment fragment;

    OldGponQueryCallback(ResInfo4HeBeiFragment resinfo4hebeifragment) {
        fragment = resinfo4hebeifragment;
    }

    @Override
    public void onComplete(String msg) {
        // Starts at "-1" so a RESPONSE node without Return_code is not read as a failure.
        String Return_code = "-1";
        String Return_Msg = "";
        JSONArray nodes = JSONObject.parseObject(msg).getJSONArray("nodes");
        // A missing or empty node list shows "no record" and stops before any field is touched.
        if (nodes == null || nodes.size() == 0) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject element = nodes.getJSONObject(i);

            // The status block is recognised by its exact nodeName; its children, not the
            // top-level node, carry Return_code and Return_Msg.
            if ("RESPONSE".equals(element.getString("nodeName"))) {
                JSONArray results = element.getJSONArray("nodes");
                if (results != null && results.size() > 0) {
                    for (int cc = 0; cc < results.size(); cc++) {
                        JSONObject obj = results.getJSONObject(cc);
                        if ("Return_code".equals(obj.getString("nodeName"))) {
                            Return_code = obj.getString("value");
                        } else if ("Return_Msg".equals(obj.getString("nodeName"))) {
                            Return_Msg = obj.getString("value");
                        }
                    }
                    // Only "1" aborts. Data nodes placed before the RESPONSE node have already
                    // been written to the view by then, because the outer loop handles nodes in
                    // list order.
                    if ("1".equalsIgnoreCase(Return_code)) {
                        AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO,
                                Return_Msg).show();
                        return;
                    }

                    // A RESPONSE node never reaches the data copy below, whatever its code.
                    continue;
                }
                continue;
            }

            // Runs once for each non-RESPONSE top-level node and rescans the whole list each time.
            // With three data nodes and one RESPONSE node, the full list is walked three times and
            // the same values are written three times.
            for (int j = 0; j < nodes.size(); j++) {
                JSONObject node = nodes.getJSONObject(j);
                if (node != null) {
                    String nodeName = node.getString("nodeName");
                    String value = node.getString("value");

                    // Names are matched ignoring case; a node whose name matches none of the five
                    // leaves the fields as they were, but the view writes below still run for it.
                    if (nodeName.equalsIgnoreCase("OLD_GPON_FACTORY_ID")) {
                        fragment.oldGponFactoryId = node.getString("value");
                    } else if (nodeName.equalsIgnoreCase("OLD_GPON_FACTORY_NAME")) {
                        fragment.oldGponFactoryName = node.getString("value");
                    } else if (nodeName.equalsIgnoreCase("OLD_GPON_MODEL")) {
                        fragment.oltModel = node.getString("value");
                    } else if (nodeName.equalsIgnoreCase("OLD_SN")) {
                        fragment.oldGponSn = node.getString("value");
                    } else if (nodeName.equalsIgnoreCase("OLD_MAC")) {
                        fragment.oldGponMac = node.getString("value");
                    }
                }

                // Written under id, name, device_model, sn and mac, the names
                // ResInfo4HeBeiOldDeviceCheckListener clears when the old device is unticked.
                PageBuilder.setValueByName(fragment.getView(), "id", fragment.oldGponFactoryId);
                PageBuilder.setValueByName(fragment.getView(), "name", fragment.oldGponFactoryName);

                PageBuilder.setValueByName(fragment.getView(), "device_model", fragment.oltModel);
                PageBuilder.setValueByName(fragment.getView(), "sn", fragment.oldGponSn);

                PageBuilder.setValueByName(fragment.getView(), "mac", fragment.oldGponMac);
            }
        }
    }
}
