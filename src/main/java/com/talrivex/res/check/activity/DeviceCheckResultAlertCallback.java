/*
 * Response callback for the device-check screen that reads the "resultForJson" object from the
 * reply. Unless its "resultKey" equals "0" ignoring case, it shows its "resultValue" as an info
 * toast.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeviceCheckResultAlertCallback implements ResponseCallback {
   
	final DeviceCheckActivity activity;
    
    DeviceCheckResultAlertCallback(DeviceCheckActivity deviceCheckActivity) {
    	
        this.activity = deviceCheckActivity;
    }
    
    @Override
    public void onComplete(final String result) {
       
    	JSONObject jResult = JSONObject.parseObject(result);
        JSONObject returnResult = jResult.getJSONObject("resultForJson");

        // A missing resultKey also counts as non-zero and produces the toast; resultForJson itself
        // must be present, since its fields are read without a null check.
        if (!"0".equalsIgnoreCase(returnResult.getString("resultKey"))) {
           
        	AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, returnResult.getString("resultValue")).show();
        }
    }
}
