/*
 * Parses the old GPON terminal lookup response and copies that terminal's factory id and name,
 * model, serial and MAC into fragment fields and onto the resource info view. The response is a
 * fastjson tree in which each object has a nodeName, a value and nested nodes. It first records a
 * process time. It then shows a toast and stops if there are no top-level nodes, or if a RESPONSE
 * node carries Return_code 1, in which case the toast shows Return_Msg. Any other top-level node
 * starts a scan that fills the fragment fields and pushes them into named view fields.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class GponOldInfoCallback implements ResponseCallback {

    GponOldInfoCallback(ResConfirm4HBFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirm4HBFragment fragment;

    @Override
    public void onComplete(String result) {

        // The process time is recorded before parsing, so it is logged even when the response
        // turns out to be empty.
        fragment.addSoProcessTime("1", "29");
        String Return_code = "-1";
        String Return_Msg = "";

        JSONObject obj = JSONObject.parseObject(result);

        // A result that parses to null is handled the same way as an empty node list.
        JSONArray jsonArray = null == obj ? null : obj.getJSONArray("nodes");

        if (null == jsonArray || jsonArray.size() == 0) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }
        Map<String, String> map_back = new HashMap<String, String>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            String tagName = jsonObj.getString("nodeName");
            // A RESPONSE node holds the status pair. Return_code starts at -1, so a missing code
            // never triggers the early return below.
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
                    // Example: children with Return_code=1 and Return_Msg=X show X in a toast and
                    // return, skipping every later top-level node.
                    if ("1".equalsIgnoreCase(Return_code)) {
                        AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, Return_Msg).show();
                        return;
                    }
                }
            } else {
                // Each non-RESPONSE node scans the whole top-level list, not its own children, and
                // matches nodeName case-insensitively; a field whose name is absent keeps its
                // earlier fragment value.
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject oj = jsonArray.getJSONObject(j);
                    if (oj != null) {
                        String nodeName = oj.getString("nodeName");
                        String value = oj.getString("value");
                        // nodeName must be non-null here, because equalsIgnoreCase is called on
                        // it.
                        if (nodeName.equalsIgnoreCase("OLD_GPON_FACTORY_ID")) {
                            fragment.oldGponFactoryId = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_GPON_FACTORY_NAME")) {
                            fragment.oldGponFactoryName = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_GPON_MODEL")) {
                            fragment.oltModel = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_SN")) {
                            fragment.oldGponSn = oj.getString("value");
                        } else if (nodeName.equalsIgnoreCase("OLD_MAC")) {
                            fragment.oldGponMac = oj.getString("value");
                        }
                    }
                    // The view is refreshed after every entry, so when the loop ends it shows the
                    // last value seen for each of the five fields.
                    PageBuilder.setValueByName(fragment.resInfoView, "id", fragment.oldGponFactoryId);
                    PageBuilder.setValueByName(fragment.resInfoView, "name", fragment.oldGponFactoryName);
                    PageBuilder.setValueByName(fragment.resInfoView, "device_model", fragment.oltModel);
                    PageBuilder.setValueByName(fragment.resInfoView, "sn", fragment.oldGponSn);
                    PageBuilder.setValueByName(fragment.resInfoView, "mac", fragment.oldGponMac);
                }
            }
        }
    }
}
