/*
 * Response handler for ProvinceCheckB.loadData. A non-"0" ResultKey shows the server's ResultValue
 * in a toast. Otherwise the first device's base info is copied key by key into the owner's params,
 * its extend info goes to the owner's parentPage, and the view is filled from params. An empty or
 * missing device list shows a "查询设备详情失败" (device detail query failed) toast.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class SelectedSearchListener implements ResponseCallback {
    final ProvinceCheckB owner;

    SelectedSearchListener(ProvinceCheckB owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        JSONObject result = JSONObject.parseObject(response);
        JSONObject resultInfo = result.getJSONObject("resultInfo");
        if(!"0".equalsIgnoreCase(resultInfo.getString("ResultKey"))) {
            Toast.makeText(owner.context, resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
        } else {
            JSONArray devices = result.getJSONArray("deviceInfo");
            if(devices != null && !devices.isEmpty()) {
                JSONObject device = devices.getJSONObject(0);
                JSONObject baseInfo = device.getJSONObject("deviceBaseInfo");
                if(baseInfo != null) {
                    for (String key : baseInfo.keySet()) {
                        this.owner.params.put(key, baseInfo.getString(key));
                    }
                }

                JSONObject extendInfo = device.getJSONObject("deviceExtendInfo");
                if(extendInfo != null) {
                    // parentPage is set through setParentPage, which must run before this response
                    // arrives.
                    this.owner.parentPage.fillExtendInfo(extendInfo);
                }

                this.owner.fillFromParams();
            } else {
                Toast.makeText(this.owner.context, "查询设备详情失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
