/*
 * Turns a JSON reply listing cable cores into maps appended to the fragment's coreLst, then tells
 * the grid adapter to redraw. Each entry keeps only two values: seq becomes an integer spectrum
 * and busists becomes a numeric status.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CoreListCallback implements ResponseCallback {
    final OCableCoreFragment fragment;

    CoreListCallback(OCableCoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String responseStr) {
        // A null parse result skips every check and goes straight to the adapter notifications at
        // the end.
        JSONObject responseInfo = JSONObject.parseObject(responseStr);
        if (responseInfo != null) {
            // These defaults make a reply without result_info count as a failure, which shows a
            // warning with an empty description.
            String resp_code = "1";
            String resp_desc = "";
            JSONObject resultInfo = responseInfo.getJSONObject("result_info");
            if (resultInfo != null) {
                resp_code = resultInfo.getString("resp_code");
                resp_desc = resultInfo.getString("resp_desc");
            }
            if (!"0".equalsIgnoreCase(resp_code)) {
                AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, resp_desc).show();
                // Returning here, or on an empty core array, leaves both the list and the adapter
                // untouched.
                return;
            }
            JSONArray atomicInfoArray = responseInfo.getJSONArray("atomicLineForJson");
            if ((atomicInfoArray == null) || (atomicInfoArray.size() == 0)) {
                AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "纤芯信息为空!").show();
                return;
            }
            int size = atomicInfoArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject objContent = atomicInfoArray.getJSONObject(i);
                Map<String, Object> core_Map = new HashMap<>();
                // 获取key值
                Set<String> keys = objContent.keySet();
                for (String key : keys) {
                    // Key names match without regard to case, but busists values are compared
                    // exactly, so "fr" maps to 0.
                    if ("seq".equalsIgnoreCase(key)) {
                        core_Map.put("spectrum", objContent.getIntValue(key));
                    } else if ("busists".equalsIgnoreCase(key)) {
                        // "FR" becomes 10; "U", "DU" or "CU" become 30; any other value becomes 0.
                        // The grid colours these as _lv, blue and red.
                        if ("FR".equals(objContent.getString(key))) {
                            core_Map.put("status", 10);
                        } else if ("U".equals(objContent.getString(key)) || "DU".equals(objContent.getString(key)) || "CU".equals(objContent.getString(key))) {
                            core_Map.put("status", 30);
                        } else {
                            core_Map.put("status", 0);
                        }
                    }
                }
                // Entries are appended and earlier ones are not replaced, so a second reply adds
                // to what is already shown.
                fragment.coreLst.add(core_Map);
            }
        }
        fragment.adapter.notifyDataSetInvalidated();
        fragment.adapter.notifyDataSetChanged();

    }
}
