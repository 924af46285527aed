/*
 * Handles the reply to the order bar-code lookup. A non-zero resp_code shows resp_desc as a
 * warning. Otherwise each row of result_data is copied into a string map that is appended to the
 * fragment's resultList, and the row's barcode is written into the page field chosen by its
 * devicetype. After the rows, the current params are copied into savedParams, the baseline that
 * isChanged uses.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Set;

class  BarCodeListCallback implements ResponseCallback {
	final BarCodeBindFragment fragment;

	BarCodeListCallback(BarCodeBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result){
		JSONObject jsonLine = JSONObject.parseObject(result);
		JSONObject jsonMsg = jsonLine.getJSONObject("result_info");
		if(!"0".equalsIgnoreCase(jsonMsg.getString("resp_code"))){
			AlertDialog.makeToast(fragment.activity, AlertDialog.MsgType.WARN, jsonMsg.getString("resp_desc")).show();
		} else {
			String jsonResult = jsonMsg.getString("resp_code");
			if("0".equalsIgnoreCase(jsonResult)){
			
			}
			
			JSONArray jsonArray = jsonLine.getJSONArray("result_data");
			// An empty list shows a short notice, but the savedParams snapshot below is still
			// taken.
			if(jsonArray.size() == 0){
				Toast.makeText(fragment.activity, "没有更多的数据", Toast.LENGTH_SHORT).show();
	        } else {
	        	JSONObject jsonObject = null;
	        	HashMap<String,String> map = null;
	        	int len = jsonArray.size();
	        	for(int i=0;i<len;i++){
	        		map = new HashMap<String,String>();
	        		jsonObject = jsonArray.getJSONObject(i);
	        		Set<String> keys = jsonObject.keySet();
	        		fragment.currentBarCode = StringUtil.toStringValue(jsonObject.get("barcode"));
	        		for (String key : keys) {
	        			// getString turns each value into text, so a nested value is stored as its
	        			// JSON string.
	        			map.put(key, jsonObject.getString(key));
	        			
	        			if("barcode".equals(key)){
	        				fragment.currentBarCode = StringUtil.toStringValue(jsonObject.get(key));
	        			}
	        			// The field shows currentBarCode, which is read from this row before its
	        			// keys are visited, so key order does not matter.
	        			if("devicetype".equals(key)){
	        				// Types 6 and 7, and any unknown type, fill no field; when several
	        				// rows share a type, the last row's code stays in the field.
	        				fragment.barCodeDeviceType = StringUtil.toStringValue(jsonObject.get(key));
	        				
		    				/**
		    				 * 1：一级分光器
		    				 * 2：二级分光器
		    				 * 3：光分纤盒
		    				 * 8：其它
		    				 * 9：光猫
		    				 */
	        				if("1".equalsIgnoreCase(fragment.barCodeDeviceType)){
	        					fragment.setTagText(fragment.getController().getView(), "level1Obd", fragment.currentBarCode);
	        				} else if("2".equalsIgnoreCase(fragment.barCodeDeviceType)){
	        					fragment.setTagText(fragment.getController().getView(), "level2Obd", fragment.currentBarCode);
	        				} else if("3".equalsIgnoreCase(fragment.barCodeDeviceType)){
	        					fragment.setTagText(fragment.getController().getView(), "odp", fragment.currentBarCode);
	        				} else if("8".equalsIgnoreCase(fragment.barCodeDeviceType)){
	        					fragment.setTagText(fragment.getController().getView(), "other", fragment.currentBarCode);
	        				} else if("9".equalsIgnoreCase(fragment.barCodeDeviceType)){
	        					fragment.setTagText(fragment.getController().getView(), "modem", fragment.currentBarCode);
	        				}
	        			}
	        		}
	        		fragment.resultList.add(map);
	        	}
	        }
			// The snapshot is taken whether or not any rows came back.
			fragment.savedParams.putAll(fragment.params);
		}
	}
}
