/*
 * Loads the resource-info node tree for ResInfo4HeBeiFragment. It honours a RESPONSE status block,
 * gathers every node value into a map keyed by the fragment's renamed node names, and records the
 * USE_OLD_DEVICE, USE_OLD_CONN and isSelf flags. Unless mChgServSpecId is "10", it inserts the
 * old-port and old-device checkboxes at the top of uiUnitLayout, then fills the view from the map.
 * The checkbox listeners receive this callback and reach the fragment through it.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class ResInfo4HeBeiLoadCallback implements ResponseCallback {

    final ResInfo4HeBeiFragment fragment;

    ResInfo4HeBeiLoadCallback(ResInfo4HeBeiFragment resinfo4hebeifragment) {
        fragment = resinfo4hebeifragment;
    }

    @Override
    public void onComplete(String msg) {
        // "-1" as the starting code means a RESPONSE block without Return_code counts as success.
        String Return_code = "-1";
                String Return_Msg = "";
        JSONArray nodes = JSONObject.parseObject(msg).getJSONArray("nodes");
        // A missing or empty tree gives a "no record" toast and stops before any view is built.
        if (nodes == null || nodes.size() == 0) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            return;
        }
        HashMap<String,Object> map = new HashMap<String,Object>();

        for (int i = 0 ; i < nodes.size(); i ++) {
            JSONObject element = nodes.getJSONObject(i);

            // RESPONSE children carry Return_code and Return_Msg; the node itself never
            // contributes to the data map.
            if("RESPONSE".equals(element.getString("nodeName"))){
                JSONArray results = element.getJSONArray("nodes");
                if(results!=null&&results.size()>0){
                    for (int cc=0;cc<results.size();cc++){
                        JSONObject obj =  results.getJSONObject(cc);
                        if("Return_code".equals(obj.getString("nodeName"))){
                            Return_code = obj.getString("value");
                        }else if("Return_Msg".equals(obj.getString("nodeName"))){
                            Return_Msg = obj.getString("value");
                        }
                    }
                    // "1" stops the whole load with the server's message; no checkboxes are added
                    // and the view is not filled.
                    if("1".equalsIgnoreCase(Return_code)){
                        AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO,
                                Return_Msg).show();
                        return;
                    }

                    // RESPONSE nodes skip the data collection below.
                    continue;
                }
                continue;
            }


            // Runs once for each non-RESPONSE top-level node and rescans the full list. The map
            // and flags end up the same after each pass, so repeats only redo the work.
            for(int j = 0; j < nodes.size(); j++) {
                JSONObject node = nodes.getJSONObject(j);
                if(node!=null) {
                    String nodeName = node.getString("nodeName");
                    String value = node.getString("value");

                    // Besides going into the map, these three flags are kept on the fragment for
                    // later use by the load and checkbox logic.
                    if(nodeName.equalsIgnoreCase("USE_OLD_DEVICE")) {
                        fragment.device = node.getString("value");
                    } else if(nodeName.equalsIgnoreCase("USE_OLD_CONN")) {
                        fragment.conn = node.getString("value");
                    } else if(nodeName.equalsIgnoreCase("isSelf")) {
                        fragment.isSelf = node.getString("value");
                    }

                    // The map key is whatever changeNodeName returns for the raw node name, and
                    // the value is stored even when null. A later node mapping to the same key
                    // overwrites the earlier one.
                    map.put(fragment.changeNodeName(nodeName), value);
                }
            }

        }
        // When isSelf is "N", SN and MAC are locked on load. ResInfo4HeBeiOldDeviceCheckListener keeps them
        // locked even after unticking.
        if(fragment.isSelf.equals("N")) {
            fragment.sn.setEditable(false);
            fragment.mac.setEditable(false);
        }
        // Change-service spec "10" gets no old-port or old-device checkboxes.
        if(!"10".equalsIgnoreCase(fragment.mChgServSpecId))
        {
            // Indices 0 and 1 place the port box first and the device box second, above the
            // existing units.
            fragment.uiUnitLayout.addView(fragment.createOldPortCheckBox("使用旧端子", new ResInfo4HeBeiOldPortCheckListener(this)), 0);
            fragment.uiUnitLayout.addView(fragment.createOldDeviceCheckBox("使用旧设备", new ResInfo4HeBeiOldDeviceCheckListener(this)), 1);
        }
        // Filling happens last, after the checkboxes exist; this map is local and separate from
        // fragment.map, which the checkbox listeners update.
        PageBuilder.fillFromMap(fragment.view, map);
    }
}
