/*
 * Parses a JSON reply and shows the resultValue from its resultForJson section as an info toast
 * whenever resultKey there is not "0". A reply with resultKey "0" shows nothing.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class LnPrintLogCallback implements ResponseCallback {
   
	final DeviceCheckActivity activity;
    
    LnPrintLogCallback(DeviceCheckActivity deviceCheckActivity) {
    	
        this.activity = deviceCheckActivity;
    }
    
    @Override
    public void onComplete(final String result) {
       
    	JSONObject jResult = JSONObject.parseObject(result);
        // resultForJson must be present, or the getString calls below have no object to read from.
        JSONObject returnResult = jResult.getJSONObject("resultForJson");

        // "0" is compared against resultKey, so a missing (null) resultKey also counts as failure
        // and shows the toast.
        if (!"0".equalsIgnoreCase(returnResult.getString("resultKey"))) {
           
        	// The activity is the toast's context.
        	AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, returnResult.getString("resultValue")).show();
        }
    }
}
