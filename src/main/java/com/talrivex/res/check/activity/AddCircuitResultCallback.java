/*
 * Parses a save response, given as a JSON array of named nodes, and reports the outcome on the
 * circuit-adding screen. It looks for a "result_info" node and reads its "resp_desc" and
 * "resp_code" children. Code "1" shows the description as a warning toast, and any other code
 * shows a save-success toast. After the scan, any code other than "0" also gets a plain short
 * toast carrying the description.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class AddCircuitResultCallback implements ResponseCallback{
   
	/**
	 * Screen used as the context for every toast this callback shows.
	 */
	final AddCircuitActivity activity;
    
    AddCircuitResultCallback( AddCircuitActivity addCircuitActivity) {
       
    		this.activity = addCircuitActivity;
    }
    
    @Override
    public void onComplete(String result) {
       
    	// The defaults are an empty message and code "0", so a response with no codes reaches the
    	// final check and shows nothing.
    	String showMess = "";
        String showCode = "0";
        JSONArray jres = JSONObject.parseArray(result);

        // A null or empty parse result skips the scan and goes straight to the final code check.
        if (jres != null && jres.size() > 0) {
           
        	int j_count = jres.size();
            for (int i = 0; i < j_count; ++i) {
               
            	JSONObject res_WebS_Out = jres.getJSONObject(i);

                // Node names are matched ignoring case, and nodes with other names are skipped;
                // message and code carry over if several result_info nodes appear.
                if ("result_info".equalsIgnoreCase(res_WebS_Out.getString("nodeName"))) {
                   
                	JSONArray result_infoJson = res_WebS_Out.getJSONArray("nodes");

                    if (result_infoJson != null && result_infoJson.size() > 0) {
                       
                    	for (int j = 0; j < result_infoJson.size(); ++j) {
                           
                    		JSONObject result_info = result_infoJson.getJSONObject(j);
                           
                    		if ("resp_desc".equalsIgnoreCase(result_info.getString("nodeName"))) {
                               
                    			showMess = result_info.getString("value");
                               
                    		} else if ("resp_code".equalsIgnoreCase(result_info.getString("nodeName"))) {
                               
                    			showCode = result_info.getString("value");
                            }
                        }

                        // Code "1" returns here, so the final check below never runs for it.
                        if ("1".equals(showCode)) {
                           
                        	AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, showMess).show();
                        	return;
                        }
                            
                        // Reached for every other code, including "0" and a missing one; for
                        // example, code "2" shows this toast and then, below, a short toast with
                        // the description.
                        AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "保存成功！").show();
                    }
                }
            }
        }

        // Also runs when no result_info node was found, but then showCode is still "0" and nothing
        // is shown.
        if (!"0".equalsIgnoreCase(showCode)) {
           
        	Toast.makeText(activity, showMess, Toast.LENGTH_SHORT).show();
        }
    }
}
