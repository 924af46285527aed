/*
 * Handles the facilityNodeQuery reply. It reads resp_code and resp_desc from resultForJson inside
 * facilityNodeQueryRsp, copies the first facilityNodeInfo record into the owner's params and then
 * calls fillFromParams.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.Set;

class FacilityNodeDetailCallback implements ResponseCallback {
	final FacilityNodeFragment owner;
	
	FacilityNodeDetailCallback(FacilityNodeFragment fragment) {
		owner=fragment;
	}
	
	@Override
	public void onComplete(String result) {
		
		JSONObject rsp = JSONObject.parseObject(result).getJSONObject(
				"facilityNodeQueryRsp");
		
		JSONObject respParam = rsp.getJSONObject("resultForJson");
		
		String code = respParam.getString("resp_code");
		String desc = respParam.getString("resp_desc");
		
		// Only code "1" is treated as failure here; any other code goes on to read the record
		// list.
		if ("1".equalsIgnoreCase(code)) {
			AlertDialog.makeToast(owner.context, AlertDialog.MsgType.ERROR, desc).show();
			return;
		}
		
		JSONArray facilityNodeInfoList = rsp.getJSONArray("facilityNodeInfo");

		if (null != facilityNodeInfoList && facilityNodeInfoList.size() >= 1) {
			JSONObject facilityNodeInfo = facilityNodeInfoList.getJSONObject(0);
			Set<String> keys = facilityNodeInfo.keySet();

			for (String key : keys) {
				// Every value is stored as a string. Longitude and latitude, matched
				// case-insensitively, are also copied under lng and lat, e.g. "longitude":"117.2"
				// sets both longitude and lng to 117.2.
				owner.params.put(key, facilityNodeInfo.getString(key));
				
				if("longitude".equalsIgnoreCase(key)) {
					owner.params.put("lng", facilityNodeInfo.getString(key));
				} else if("latitude".equalsIgnoreCase(key)) {
					owner.params.put("lat", facilityNodeInfo.getString(key));
				}
			}
			owner.fillFromParams();
			return;
		}
		// A missing or empty record list shows a short failure toast and leaves params unchanged.
		Toast.makeText(
				owner.context,
				"查询设备详情失败",
				Toast.LENGTH_SHORT).show();
	}
}
