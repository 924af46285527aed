/*
 * Handles the device-detail query reply. After the ResultKey check it copies every field of the
 * first deviceInfo entry's deviceBaseInfo into the presenter's params as strings. It then passes
 * deviceExtendInfo to the parent page's fillExtendInfo and has the presenter refresh the page from
 * params.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.Set;

class DeviceDetailCallback implements ResponseCallback {
    final DeviceDetailPresenter presenter;

    DeviceDetailCallback(DeviceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String respMsg) {
        JSONObject respJson = JSONObject.parseObject(respMsg);
        // 获取错误信息
        JSONObject resultInfo = respJson.getJSONObject("resultInfo");
        // Any ResultKey other than "0" stops here after the server's ResultValue text is shown as
        // a toast.
        if (!"0".equalsIgnoreCase(resultInfo.getString("ResultKey"))) {
            // 取实例后台代码的错误信息，并消息输出
            Toast.makeText(presenter.context, resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
            return;
        }

        JSONArray array = respJson.getJSONArray("deviceInfo");
        // A missing or empty deviceInfo array shows a fixed failure toast and leaves params
        // unchanged.
        if (array == null || array.isEmpty()) {
            Toast.makeText(presenter.context, "查询设备详情失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first element is read, matching the query's page size of one.
        JSONObject deviceInfoJo = array.getJSONObject(0);
        JSONObject deviceBaseInfoJo = deviceInfoJo.getJSONObject("deviceBaseInfo");
        if (deviceBaseInfoJo != null) {
            Set<String> keys = deviceBaseInfoJo.keySet();
            for (String key : keys) {
                presenter.params.put(key, deviceBaseInfoJo.getString(key));
            }
        }

        JSONObject deviceExtendInfoJo = deviceInfoJo.getJSONObject("deviceExtendInfo");
        if (deviceExtendInfoJo != null) {
            presenter.parentPresenter.fillExtendInfo(deviceExtendInfoJo);
        }
        // 显示详情数据
        presenter.fillFromParams();

    }

}
