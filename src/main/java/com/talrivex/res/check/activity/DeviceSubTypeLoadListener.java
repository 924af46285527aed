/*
 * Turns the subtype response into rows for the right-hand list. Each DeviceTypeRsp object is
 * copied into a string map, tagged with the parent type code and appended, and then the adapter is
 * refreshed.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

class DeviceSubTypeLoadListener implements ResponseCallback {
    final DeviceTypeActivity activity;
    final String deviceType;

    DeviceSubTypeLoadListener(DeviceTypeActivity activity, String deviceType) {
        this.activity = activity;
        this.deviceType = deviceType;
    }

	@Override
	public void onComplete(String result) {
		JSONObject jsonobject = JSONObject.parseObject(result);
		JSONArray jsonarray = jsonobject.getJSONArray("DeviceTypeRsp");
		// If the DeviceTypeRsp array is missing, nothing is added and the adapter is not notified.
		if(jsonarray != null){
			for(int i=0;i<jsonarray.size();i++){
				JSONObject object = jsonarray.getJSONObject(i);
				Iterator<String> keys = object.keySet().iterator();
				HashMap<String, String> dataMap = new HashMap<>();
				while(keys.hasNext()){
					String key = keys.next();
					dataMap.put(key, object.getString(key));
				}
				// This is written after the copied fields, so it replaces any response key of the
				// same name.
				dataMap.put("tStsDeviceType", deviceType);
				activity.mRightDataLst.add(dataMap);
			}
			activity.rightListAdapter.notifyDataSetChanged();
		}
	}

}
