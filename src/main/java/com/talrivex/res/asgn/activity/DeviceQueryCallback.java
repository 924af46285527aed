/*
 * Handles a device query reply for ResAsgn4NMActivity. When resultInfo.resultKey is "0", every
 * field of the returned device object is copied into a map and appended to the activity's shared
 * portOrCtrAry list. Entry 0 of that list then fills the OBD fields of mPortCtrInfoView and
 * mPortCtrInfo.deviceId, and a follow-up query is started with connName. Any other key shows
 * resultValue as a toast.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class DeviceQueryCallback implements ResponseCallback
{

    final ResAsgn4NMActivity activity;

    DeviceQueryCallback(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject jo = JSONObject.parseObject(response);
        JSONObject resultInfo = jo.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey))
        {
            // 处理查询到的设备信息
            JSONObject device = jo.getJSONObject("device");
            Set<String> set = device.keySet();
            Iterator<String> iterator = set.iterator();
            String key;
            Map<String, Object> map = new HashMap<String, Object>();
            while (iterator.hasNext())
            {
                key = iterator.next();
                map.put(key, device.get(key));
                // connName takes the device's id, passed through StringUtil.valueOf, and is the
                // argument of the queryDevice call below.
                if ("id".equals(key))
                {
                    activity.connName = StringUtil.valueOf(device.get(key));
                }
            }
            // Only entry 0 of the list is read below; for example, after this append to an empty
            // list, entry 0 is this device, and its id, name, connId and connName keys fill the
            // four tags.
            activity.portOrCtrAry.add(map);
            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "obdid",
                    activity.portOrCtrAry.get(0).get("id"));
            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "obdname",
                    activity.portOrCtrAry.get(0).get("name"));
            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "obdconnectorid",
                    activity.portOrCtrAry.get(0).get("connId"));
            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "obdconnectorname",
                    activity.portOrCtrAry.get(0).get("connName"));
            activity.mPortCtrInfo.deviceId = (String) activity.portOrCtrAry.get(0).get("id");

            // 查询这个OBD信息
            activity.queryDevice(activity.connName);
        } else
        {
            Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
        }

    }

}
