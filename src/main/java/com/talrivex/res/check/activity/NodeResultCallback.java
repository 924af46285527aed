/*
 * Handles an optical result reply shaped as a JSON array of named nodes, logging the raw text
 * first. For each node named "opticalResultForJson" in any case, it reads a key and message from
 * that node's children. Key "0" disables editing and toasts the message; key "1" toasts the
 * message and ends processing.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class NodeResultCallback implements ResponseCallback{

	NodeResultCallback(ModifyDeviceFragment fragment) {
		this.fragment = fragment;
	}

	final ModifyDeviceFragment fragment;

	@Override
	public void onComplete(String result) {
		Log.e("result===", result);
		JSONArray nodeArray = JSONArray.parseArray(result);
		if(nodeArray != null && nodeArray.size() > 0){
			for(int i = 0; i < nodeArray.size(); i++){
				JSONObject nodeJSON = nodeArray.getJSONObject(i);
				if(nodeJSON != null && "opticalResultForJson".equalsIgnoreCase(nodeJSON.getString("nodeName"))){
					// Defaulting to "1" means an optical node with no resultKey child counts as
					// failure: it toasts the message, possibly empty, and stops the scan.
					String resultKey = "1";
					String resultValue = "";
					JSONArray resultArray = nodeJSON.getJSONArray("nodes");
					if(resultArray != null && resultArray.size() > 0){
						for(int j = 0; j < resultArray.size(); j++){
							JSONObject resultJSON = resultArray.getJSONObject(j);
							if("resultKey".equalsIgnoreCase(resultJSON.getString("nodeName"))){
								resultKey = resultJSON.getString("value");
							}else if("resultValue".equalsIgnoreCase(resultJSON.getString("nodeName"))){
								resultValue = resultJSON.getString("value");
							}
						}
					}
					
					// Key "0" lets the loop go on to any later optical node, while another key
					// such as "2" shows nothing.
					if("0".equalsIgnoreCase(resultKey)){
						fragment.setEditable(false);
						Toast.makeText(fragment.getActivity(), resultValue, Toast.LENGTH_SHORT).show();
					}else if("1".equalsIgnoreCase(resultKey)){
						Toast.makeText(fragment.getActivity(), resultValue, Toast.LENGTH_SHORT).show();
						// Returning here leaves any later optical nodes unhandled.
						return;
					}
				}
			}
		}
	}

}
