/*
 * Parses a node-tree reply for cable-segment cores into field maps appended to the fragment's
 * coreLst, then refreshes the grid adapter. Top-level nodes named RESPONSE carry the return code.
 * Nodes named CORE_LIST hold one child per core, and each child holds named fields.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class CoreSegmentCallback implements ResponseCallback {
    final OCableCoreFragment fragment;

    CoreSegmentCallback(OCableCoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseStr) {
        // A null or empty reply returns after a toast, so the adapter is not notified in that
        // case.
        if (responseStr == null || responseStr.isEmpty()) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "查询光缆段纤芯返回信息为空").show();
            return;
        }

        JSONArray nodes = JSON.parseObject(responseStr).getJSONArray("nodes");
        if (nodes != null && nodes.size() > 0) {
            int nSize = nodes.size();
            for (int i = 0; i < nSize; i++) {
                JSONObject o = nodes.getJSONObject(i);
                String key = o.getString("nodeName");
                if ("RESPONSE".equalsIgnoreCase(key)) {
                    JSONArray an = o.getJSONArray("nodes");
                    for (int e = 0; e < an.size(); e++) {
                        JSONObject obj2 = an.getJSONObject(e);
                        String str1 = obj2.getString("nodeName");
                        if ("Return_code".equalsIgnoreCase(str1)) {
                            // Only a code other than "0" produces a toast; success is silent, and
                            // parsing of the other top-level nodes continues either way.
                            if (!"0".equalsIgnoreCase(obj2.getString("value"))) {
                                AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "查询光缆段纤芯失败").show();
                            }
                            break;
                        }

                    }
                } else if ("CORE_LIST".equalsIgnoreCase(key)) {
                    JSONArray nodes2 = o.getJSONArray("nodes");
                    for (int z = 0; z < nodes2.size(); z++) {
                        // Each core child's own field nodes become one map.
                        JSONArray nodes3 = nodes2.getJSONObject(z).getJSONArray("nodes");
                        Map<String, Object> core_Map = new HashMap<String, Object>();
                        for (int j = 0; j < nodes3.size(); j++) {
                            JSONObject fieldObj = nodes3.getJSONObject(j);
                            // Names are trimmed and lowercased and values trimmed, so a node "
                            // CORE_ID " with value " 12 " is stored as core_id → "12". This is the
                            // key CoreItemClickListener reads, and the values stay strings.
                            String fieldName = ValueConverter.toTrimmedString(fieldObj.get("nodeName"));
                            String fieldValue = ValueConverter.toTrimmedString(fieldObj.get("value"));
                            core_Map.put(fieldName.toLowerCase(), fieldValue);
                        }
                        // The map is appended after any existing entries; a field name repeated
                        // within one core keeps its last value.
                        fragment.coreLst.add(core_Map);
                    }
                }
            }
        }
        // Runs even when nodes is missing or empty.
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.notifyDataSetInvalidated();

    }
}
