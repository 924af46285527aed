/*
 * Handles a station list reply. It reads a result key and message from "resultForJson" and updates
 * the fragment's paging fields from "pageInfoForJson". It then hands each element of
 * "stationForJson" to fragment.initStation as a JSON string. Key "1" shows an error toast, but the
 * paging data and station list are still processed.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ModifyDeviceStationListCallback implements ResponseCallback{
	
	ModifyDeviceStationListCallback(ModifyDeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject rootJson = JSONObject.parseObject(result);
		JSONObject resultJson = rootJson.getJSONObject("resultForJson");
		String resultKey = "";
		String resultValue = "";
		// Absent keys keep the empty defaults, so only an explicit "1" triggers the error toast.
		if(resultJson.containsKey("resultKey")){
			resultKey = resultJson.getString("resultKey");
		}
		if(resultJson.containsKey("resultValue")){
			resultValue = resultJson.getString("resultValue");
		}
		if("1".equalsIgnoreCase(resultKey)){
			AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.ERROR, resultValue).show();
		}
		JSONObject pageInfoJson = rootJson.getJSONObject("pageInfoForJson");
		if(pageInfoJson != null){
			if(pageInfoJson.containsKey("pageNo")){
				// Page values are parsed with Integer.valueOf, so a non-numeric string throws
				// NumberFormatException.
				fragment.pageNo = Integer.valueOf(pageInfoJson.getString("pageNo"));
			}
			if(pageInfoJson.containsKey("pageSize")){
				// The reply's "pageSize" is stored in the fragment's pageCount field.
				fragment.pageCount = Integer.valueOf((pageInfoJson.getString("pageSize")));
			}
			if(pageInfoJson.containsKey("rowCount")){
				fragment.count = Integer.valueOf(pageInfoJson.getString("rowCount"));
			}
		}
		JSONArray stationArray = rootJson.getJSONArray("stationForJson");
		if(stationArray != null && stationArray.size() >= 1){
			// Stations go to initStation one at a time in array order, each serialised back to a
			// JSON string.
			for(int i = 0; i < stationArray.size(); i++){
				JSONObject stationJson = stationArray.getJSONObject(i);
				fragment.initStation(stationJson.toJSONString());
			}
		}
	}

	final ModifyDeviceFragment fragment;
}
