/*
 * Handles the device detail response for DeviceEditFragment. After checking resultInfo, it copies
 * the first device's deviceBaseInfo into page.params, mirroring the coordinate keys, and may open
 * the composition template. It then has the page fill its form from params, passes
 * deviceExtendInfo to the parent page, and hands the parent a tab view when one is found. Each
 * failure is reported by toast and stops processing.
 */
package com.talrivex.res.check.device;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.ValueConverter;

import java.util.Iterator;

class DeviceEditDetailCallback implements ResponseCallback {
    final DeviceEditFragment page;

    DeviceEditDetailCallback(DeviceEditFragment page) {
        this.page = page;
    }

    @Override
    public void onComplete(String jsonComplete) {
        JSONObject json = JSONObject.parseObject(jsonComplete);
        JSONObject result = json.getJSONObject("resultInfo");
        // Success is a ResultKey of "0" compared ignoring case. Any other key shows ResultValue as
        // a toast, and params and the form stay unchanged.
        if (!"0".equalsIgnoreCase(result.getString("ResultKey"))) {
            Toast.makeText(page.context, result.getString("ResultValue"), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONArray deviceInfoJsonArray = json.getJSONArray("deviceInfo");
        // A missing or empty deviceInfo array is reported with a fixed failure toast.
        if (deviceInfoJsonArray == null || deviceInfoJsonArray.isEmpty()) {
            Toast.makeText(page.context, "查询设备详情失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first device is read.
        JSONObject deviceInfo = deviceInfoJsonArray.getJSONObject(0);
        JSONObject res = deviceInfo.getJSONObject("deviceBaseInfo");
        if (res != null) {
            Iterator<String> i = res.keySet().iterator();
            // Every field is copied into params, and coordinates are stored under both names. For
            // example, longitude=116.4 also sets lng=116.4, and lat=39.9 also sets latitude=39.9.
            // If the response carries both forms, whichever key comes later wins for both names.
            while (i.hasNext()) {
                String key = i.next();
                page.params.put(key, res.getString(key));
                if ("longitude".equalsIgnoreCase(key)) {
                    page.params.put("lng", res.getString(key));
                } else if ("latitude".equalsIgnoreCase(key)) {
                    page.params.put("lat", res.getString(key));
                } else if ("lng".equalsIgnoreCase(key)) {
                    page.params.put("longitude", res.getString(key));
                } else if ("lat".equalsIgnoreCase(key)) {
                    page.params.put("latitude", res.getString(key));
                }
            }
        }
        // The composition template applies only in province TJ and only for specs outside the
        // data, access, NGN and special groups. It must run before fillFromParams.
        if (!ServiceCodes.isDataServiceCode(page.resSpecId) && !ServiceCodes.isAccessCode(page.resSpecId) && !ServiceCodes.isNgnCode(page.resSpecId) && !ServiceCodes.isSpecialCode(page.resSpecId) && "TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            // composeTemplate is read from params, so it only has a value if deviceBaseInfo
            // supplied one.
            page.openDeviceFragment((String) page.params.get("composeTemplate"));
        }
        // fillFromParams pushes the collected params into the form.
        page.fillFromParams();
        JSONObject deviceExtend = deviceInfo.getJSONObject("deviceExtendInfo");
        // Extended info goes to the parent page only when the response has it and a parent is
        // attached.
        if (deviceExtend != null && page.parentPage != null) {
            page.parentPage.fillExtendInfo(deviceExtend);
        }
        // The tab view is looked up by a fixed id. If it is absent, or there is no parent, the
        // parent is not notified.
        View tabView = page.view.getView().findViewById(ValueConverter.toInt(50000831));
        if (tabView != null && page.parentPage != null) {
            page.parentPage.onViewCreated(tabView);
        }
    }
}
