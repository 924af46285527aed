/*
 * Handles the reply to the port bar-code lookup. A non-zero resp_code shows resp_desc as a
 * warning. Otherwise each result row is stored as a string map in resultList, and its barcode goes
 * into level1Obd or level2Obd depending on the fragment's oddLevel. Unlike the order lookup, an
 * empty result shows nothing, and savedParams is not updated.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Set;

/**
 * 根据端口查询条码的回调
 */
class PortQueryCallback implements ResponseCallback {
	final BarCodeBindFragment fragment;

	PortQueryCallback(BarCodeBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jsonLine = JSONObject.parseObject(result);
		JSONObject jsonMsg = jsonLine.getJSONObject("result_info");
		if(!"0".equalsIgnoreCase(jsonMsg.getString("resp_code"))){
			AlertDialog.makeToast(fragment.activity, AlertDialog.MsgType.WARN, jsonMsg.getString("resp_desc")).show();
		} else {
			String jsonResult = jsonMsg.getString("resp_code");
			if("0".equalsIgnoreCase(jsonResult)){
			
			}
			JSONArray jsonArray = jsonLine.getJSONArray("result_data");
			if(jsonArray.size() == 0){
				
	        } else {
	        	JSONObject jsonObject = null;
	        	HashMap<String,String> map = null;
	        	int len = jsonArray.size();
	        	for(int i=0;i<len;i++){
	        		map = new HashMap<String,String>();
	        		jsonObject = jsonArray.getJSONObject(i);
	        		Set<String> keys = jsonObject.keySet();
	        		for (String key : keys) {
	        			map.put(key, jsonObject.getString(key));
	        			if("barcode".equals(key)){
	        				fragment.currentBarCode = StringUtil.toStringValue(jsonObject.get(key));
	        			}
	        			// An oddLevel other than "1" or "2" leaves the fields unchanged; with
	        			// several rows, the field ends with the last row's code when that row has
	        			// a barcode.
	        			if("1".equalsIgnoreCase(fragment.oddLevel)){
		    				fragment.setTagText(fragment.getController().getView(), "level1Obd", fragment.currentBarCode);
		    			} else if("2".equalsIgnoreCase(fragment.oddLevel)){
		    				fragment.setTagText(fragment.getController().getView(), "level2Obd", fragment.currentBarCode);
		    			} 
	        		}
	        		fragment.resultList.add(map);
	        	}
	        }
		}
	}
}
