/*
 * Handles an optical cable list reply. It reads a result key and message from
 * "opticalResultForJson" and updates the fragment's paging fields from "opticalPageInfoForJson".
 * It then hands each element of "opticalCableForJson" to fragment.initOpticalCable as a JSON
 * string. Key "1" shows an error toast, but the paging data and cable list are still processed.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ModifyDeviceOpticalCableListCallback implements ResponseCallback{
	
	ModifyDeviceOpticalCableListCallback(ModifyDeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject rootJson = JSONObject.parseObject(result);
		JSONObject resultJson = rootJson.getJSONObject("opticalResultForJson");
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
		JSONObject pageInfoJson = rootJson.getJSONObject("opticalPageInfoForJson");
		if(pageInfoJson != null){
			if(pageInfoJson.containsKey("pageNo")){
				// Page values are read as strings and parsed with Integer.valueOf, so a
				// non-numeric value throws NumberFormatException.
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
		JSONArray opticalCableArray = rootJson.getJSONArray("opticalCableForJson");
		if(opticalCableArray != null && opticalCableArray.size() >= 1){
			// Cables are passed one at a time in array order, and each is serialised back to a
			// JSON string before the call.
			for(int i = 0; i < opticalCableArray.size(); i++){
				JSONObject opticalcable = opticalCableArray.getJSONObject(i);
				fragment.initOpticalCable(opticalcable.toJSONString());
			}
		}
	}

	final ModifyDeviceFragment fragment;
}
