/*
 * Fills the left-hand type list from the DeviceTypeRsp array by copying each object into a string
 * map. It then refreshes the adapter and asks for the subtypes of the first entry.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

class DeviceTypeLoadListener implements ResponseCallback {
    final DeviceTypeActivity activity;

    DeviceTypeLoadListener(DeviceTypeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onComplete(String response) {
		JSONObject jsonobject = JSONObject.parseObject(response);
		JSONArray jsonarray = jsonobject.getJSONArray("DeviceTypeRsp");
		if(jsonarray != null){
			for(int i=0;i<jsonarray.size();i++){
				JSONObject object = jsonarray.getJSONObject(i);
				Iterator<String> keys = object.keySet().iterator();
				HashMap<String, String> dataMap = new HashMap<>();
				while(keys.hasNext()){
					String key = keys.next();
					// getString turns each value into text, so every map value is a String or
					// null.
					dataMap.put(key, object.getString(key));
				}
				activity.mLeftDataLst.add(dataMap);
			}
			activity.leftListAdapter.notifyDataSetChanged();
			// The list is appended to, not replaced, so entry 0 is the first entry ever added,
			// which may not come from this response.
			if(activity.mLeftDataLst.size()>0){
				HashMap<String,String> typeMap = (HashMap<String, String>) activity.mLeftDataLst.get(0);
				String typeId = typeMap.get("id");
				activity.queryDeviceSubType(typeId);
			}
		}
	}

}
