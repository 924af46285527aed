/*
 * Parses the generalDeviceQuery4BigRes reply for DeviceDetailPage. It reports two failure cases
 * with a short toast on the page's context: a non-zero ResultKey, which shows ResultValue, and a
 * successful reply with no deviceInfo entries.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.Set;

/**
 * On success, copies the first device's base info into page params, forwards its extend info to
 * the parent, then calls fillFromParams.
 */
class DeviceDetailPageQueryCallback implements ResponseCallback {
    /**
     * Gives access to the page's context, params, parent and fillFromParams; params is written
     * directly from here.
     */
    final DeviceDetailPage page;

    DeviceDetailPageQueryCallback(DeviceDetailPage page) {
        this.page = page;
    }

    /**
     * 处理设备详情查询结果
     */
    @Override
    public void onComplete(String response) {


        JSONObject hm = JSONObject.parseObject(response);


        // These keys are capitalized as ResultKey and ResultValue, unlike the lowercase resultKey
        // read by SaveBatchCallback.
        JSONObject resultInfo = hm.getJSONObject("resultInfo");

        String resultKey = resultInfo.getString("ResultKey");
        // Only "0" counts as success; a missing ResultKey yields null and takes the toast branch.
        if (!"0".equalsIgnoreCase(resultKey)) {

            String resultValue = resultInfo.getString("ResultValue");
            Toast.makeText(page.context, resultValue, Toast.LENGTH_SHORT).show();

        } else {
            JSONArray deviceList = hm.getJSONArray("deviceInfo");
            if (deviceList != null && !deviceList.isEmpty()) {
                // Only the first device is used; any further entries in deviceInfo are ignored.
                JSONObject deviceInfo = deviceList.getJSONObject(0);
                //	获取设备基本信息
                JSONObject deviceBaseInfo = deviceInfo.getJSONObject("deviceBaseInfo");
                //	获取设备扩展信息
                JSONObject deviceExtendInfo = deviceInfo.getJSONObject("deviceExtendInfo");

                //deviceBaseInfo的信息插入到params中
                if (deviceBaseInfo != null) {
                    // Each base-info key is copied as a string into params, overwriting any value
                    // already under that name, for example deviceId.
                    Set<String> keySet = deviceBaseInfo.keySet();
                    for (String string : keySet) {
                        page.params.put(string, deviceBaseInfo.getString(string));
                    }
                }

                if (deviceExtendInfo != null) {
                    if (page.parent != null) {
                        page.parent.fillExtendInfo(deviceExtendInfo);
                    }

                }


                // fillFromParams runs even when deviceBaseInfo is absent, so the form is then
                // filled from whatever params already held.
                page.fillFromParams();
            } else {
                Toast.makeText(page.context, "查询设备详情失败", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
