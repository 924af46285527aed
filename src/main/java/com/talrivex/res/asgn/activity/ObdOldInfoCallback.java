/*
 * Parses the old OBD lookup response and copies the OBD, its connector, the OLT and its port into
 * fragment fields and onto the resource info view. It records a process time and then walks the
 * fastjson node tree. An empty node list shows a toast. A RESPONSE node with Return_code 1 shows
 * Return_Msg and stops. Any other top-level node starts a pass over the top-level list that sets
 * the fragment fields and pushes six of them into named view fields. The structure matches the old
 * GPON info callback; only the node names differ.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

class ObdOldInfoCallback implements ResponseCallback {

    ObdOldInfoCallback(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onComplete(String result) {

        // The process time is logged before parsing, so it is recorded even for an empty response.
        fragment.addSoProcessTime("1", "30");

        String Return_code = "-1";
        String Return_Msg = "";


        // The result must parse to a JSON object, because the next line reads nodes from it
        // directly.
        JSONObject obj = JSONObject.parseObject(result);

        JSONArray jsonArray = obj.getJSONArray("nodes");

        if (null == jsonArray || jsonArray.size() == 0) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            String tagName = jsonObj.getString("nodeName");
            // RESPONSE children carry the status. Return_code starts at -1, so a missing code
            // never causes the early return.
            if ("RESPONSE".equals(tagName)) {
                JSONArray jsonArray1 = jsonObj.getJSONArray("nodes");
                if (null != jsonArray1 && jsonArray1.size() > 0) {
                    for (int j = 0; j < jsonArray1.size(); j++) {
                        JSONObject json = jsonArray1.getJSONObject(j);
                        if ("Return_code".equals(json.getString("nodeName")))
                            Return_code = json.getString("value");
                        else if ("Return_Msg".equals(json.getString("nodeName")))
                            Return_Msg = json.getString("value");
                    }
                    // Example: children with Return_code=1 and Return_Msg=M show M in a toast and
                    // skip all remaining top-level nodes.
                    if ("1".equalsIgnoreCase(Return_code)) {
                        AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, Return_Msg).show();
                        return;
                    }
                }
            } else {
                // Each non-RESPONSE node walks the full top-level list and matches nodeName
                // case-insensitively; names that are not matched leave the fragment fields
                // unchanged.
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject oj = jsonArray.getJSONObject(j);
                    if (oj != null) {
                        String nodeName = oj.getString("nodeName");
                        String value = oj.getString("value");
                        if (nodeName.equalsIgnoreCase("OLD_OBD_ID")) {
                            fragment.obdId = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_OBD_NAME")) {
                            fragment.obdName = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_OBD_CONN_ID")) {
                            fragment.obdCtrId = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_OBD_CONN_NAME")) {
                            fragment.obdCtrName = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLT_ID")) {
                            // OLT_ID is not assigned
                        } else if (nodeName.equalsIgnoreCase("OLT_NAME")) {
                            fragment.oltName = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLT_PORT_ID")) {
                            // The port id is kept on the fragment, but only the port name is
                            // pushed to the view below.
                            fragment.oltPortId = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLT_PORT_NAME")) {
                            fragment.oltPortName = oj.getString("value");
                        }
                    }

                    // The view is updated after every entry, so when the loop ends it shows the
                    // last value seen per field; res_id and res_name receive the connector id and
                    // name.
                    PageBuilder.setValueByName(fragment.resInfoView, "obd_id", fragment.obdId);
                    PageBuilder.setValueByName(fragment.resInfoView, "obd_name", fragment.obdName);
                    PageBuilder.setValueByName(fragment.resInfoView, "res_id", fragment.obdCtrId);
                    PageBuilder.setValueByName(fragment.resInfoView, "res_name", fragment.obdCtrName);
                    PageBuilder.setValueByName(fragment.resInfoView, "olt_name", fragment.oltName);
                    PageBuilder.setValueByName(fragment.resInfoView, "pon_port_name", fragment.oltPortName);
                }
            }

        }
    }
}
