/*
 * Handles the VLAN query reply. If resultForJson.resultKey is not "0", it shows resultValue, or a
 * fallback text, as a toast and stops. Otherwise it appends vlanForJson.vlanList to the activity's
 * vlanArray and refreshes the list.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class VlanResponseCallback implements ResponseCallback {
    private final VlanQueryDialogActivity activity;

    VlanResponseCallback(VlanQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONObject data = JSONObject.parseObject(response);
        JSONObject resultJson = data.getJSONObject("resultForJson");
        JSONObject vlanJson = data.getJSONObject("vlanForJson");
        // A missing resultKey counts as failure, because the "0" check is false for null.
        if (!"0".equalsIgnoreCase(resultJson.getString("resultKey"))) {
            String failMsg = resultJson.getString("resultValue");
            Toast.makeText(activity, failMsg == null ? "VLAN信息获取失败" : failMsg,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray vlanList = vlanJson.getJSONArray("vlanList");
        // Entries are appended, so a second reply would add to the existing rows instead of
        // replacing them.
        activity.vlanArray.addAll(vlanList);
        activity.adapter.notifyDataSetChanged();
    }
}
