/*
 * Handles the reply to AddrInfoPresenter.loadData. A resultKey other than "0" shows the server's
 * resultValue as a toast. Otherwise every key and value in resultData is handed to
 * PageBuilder.setValueByName together with the presenter's view root.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class AddrInfoCallback implements ResponseCallback {
	final AddrInfoPresenter presenter;
	AddrInfoCallback(AddrInfoPresenter presenter){
		this.presenter = presenter;
		
	}


	@Override
	public void onComplete(String str) {
        JSONObject sonObject = JSONObject.parseObject(str);
        JSONObject resultForJson = sonObject.getJSONObject("resultForJson");
        String resultKey = resultForJson.getString("resultKey");
        // The match against "0" ignores case. A missing resultKey reads as null, which also fails
        // the test and leads to the toast.
        if (!"0".equalsIgnoreCase(resultKey)) {
            Toast.makeText(presenter.activity, resultForJson.getString("resultValue"), Toast.LENGTH_SHORT).show();

        }
        else {
        
			JSONObject  resultData=sonObject.getJSONObject("resultData");
	    	// Values are read with getString, so nested or numeric entries arrive as their string
	    	// form.
	    	for (String key: resultData.keySet()) {
	    		String value = resultData.getString(key);
	   	        PageBuilder.setValueByName(presenter.addrView.getView(), key,value);
	    	}
        }
		
	}
}
