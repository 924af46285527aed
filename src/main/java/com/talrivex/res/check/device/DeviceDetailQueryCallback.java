/*
 * Handles the detail query reply for DeviceDetailPresenter2. When ResultKey is 0 it takes the
 * first entry of deviceInfo, copies every deviceBaseInfo field as a string into the owner's
 * params, hands deviceExtendInfo to the owner's parent page, and then asks the owner to fill the
 * form. Any other key shows ResultValue as a short toast.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

//设备详情查询完成后回调
class DeviceDetailQueryCallback implements ResponseCallback {
    final DeviceDetailPresenter2 owner;

    DeviceDetailQueryCallback(DeviceDetailPresenter2 owner){
        this.owner = owner;
    }


    @Override
    public void onComplete(String result) {

        JSONObject jsonObject = JSONObject.parseObject(result);

        JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
        if("0".equalsIgnoreCase(resultInfo.getString("ResultKey"))){
            JSONArray deviceInfos = jsonObject.getJSONArray("deviceInfo");
            // A success reply with no device rows is still treated as a failure: it is shown with
            // a fixed message and the form is not filled.
            if(null == deviceInfos || deviceInfos.isEmpty()) {
                Toast.makeText(owner.context, "\u67e5\u8be2\u8bbe\u5907\u8be6\u60c5\u5931\u8d25", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject deviceInfo = deviceInfos.getJSONObject(0);
            JSONObject deviceBaseInfo = deviceInfo.getJSONObject("deviceBaseInfo");
            if(null != deviceBaseInfo) {
                // Keys are copied under the server's field names, and an existing params entry
                // with the same key is replaced.
                for(String cs : deviceBaseInfo.keySet()){
                    owner.params.put(cs, deviceBaseInfo.getString(cs));
                }
            }
            JSONObject deviceExtendInfo = deviceInfo.getJSONObject("deviceExtendInfo");
            if(null != deviceExtendInfo) {
                owner.parent.fillExtendInfo(deviceExtendInfo);
            }
            //开始填充表单数据
            owner.fillFromParams();
        }else{
            Toast.makeText(owner.context, resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
        }
    }
}
