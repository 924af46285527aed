/*
 * Handles the addrPortDataQuery response for the building base-info screen. A
 * resultForJson.resultKey of "0" means success: each key and value in resultData is then passed to
 * PageBuilder.setValueByName, which uses the key as the field name in the controller's view. Any
 * other key shows resultValue in a toast.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class AddrPortDataCallback implements ResponseCallback{
	final Addr7BaseInfoPresenterImpl presenter;
	AddrPortDataCallback(Addr7BaseInfoPresenterImpl p) {this.presenter=p;};

           @Override
           public void onComplete(String response) {
        	   JSONObject reps=JSON.parseObject(response);
	        	 JSONObject resultForJson = reps.getJSONObject("resultForJson");
	        	 String resultKey = resultForJson.getString("resultKey");
	        	 String resultValue = resultForJson.getString("resultValue");
	        	 if(!"0".equalsIgnoreCase(resultKey)){
					AlertDialog.makeToast(presenter.activity, MsgType.INFO, resultValue)
							.show();
				} else {
					
					JSONObject  resultData = reps.getJSONObject("resultData");
					// Keys go in as field names unchanged, so a value only shows up where the view
					// has a field with a matching name.
					for(String key:resultData.keySet()){
						String value=resultData.getString(key);
						PageBuilder.setValueByName(presenter.getController()
								.getView(), key, value);
					}
				}
           }
}
