/*
 * Turns the querySoProcess reply into the step rows of the order process view. The root holds
 * RESULT_CODE, RESULT_REMARK and QUERY_SO_RSP. Under QUERY_SO_RSP, COMPL_STEP_INFO and
 * CURR_STEP_INFO hold step records, and every other child is an order field stored in the
 * presenter's params. Rows go into processList in reply order, and the view is built from it only
 * when the code is "0".
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class SoProcessCallback implements ResponseCallback {
    final SoProcessPresenter presenter;
    SoProcessCallback(SoProcessPresenter presenter) {
	this.presenter = presenter;
    }
    
    @Override
    public void onComplete(String resultString) {
    	JSONObject jsonObj1 = JSON.parseObject(resultString);
    	JSONArray tree = jsonObj1.getJSONArray("nodes"); //root
    	JSONObject node;
    	String code = "";
    	String msg = "";
    	for (int i=0; tree != null && i<tree.size(); i++) {
    		node = tree.getJSONObject(i);
    		// Root nodes are matched by nodeName regardless of case; other names are ignored.
    		if ("RESULT_CODE".equalsIgnoreCase(node.getString("nodeName"))) {
    			code = node.getString("value");
    		}
    		else if ("RESULT_REMARK".equalsIgnoreCase(node.getString("nodeName"))) {
    			msg = node.getString("value");
    		} else if ("QUERY_SO_RSP".equalsIgnoreCase(node.getString("nodeName"))) {
    			JSONArray soList = node.getJSONArray("nodes");
    			JSONObject so;
    			for (int s = 0; soList != null && s<soList.size(); s++) {
    				so = soList.getJSONObject(s);
    				if ("COMPL_STEP_INFO".equalsIgnoreCase(so.getString("nodeName")) && so.getJSONArray("nodes") != null) {
    					JSONArray stepList = so.getJSONArray("nodes");
    					for (int k=0; k<stepList.size(); k++) {
    						JSONObject _step = stepList.getJSONObject(k);
    						JSONArray processStepList = _step.getJSONArray("nodes");

    						int sn = 0;
    						Map<String, Object> rowMap = new HashMap<String, Object>();
    						// A step's child nodes become one row keyed by their nodeName, so
    						// field names such as COMPL_TIME come straight from the reply.
    						while (processStepList != null && sn < processStepList.size()) {
    							JSONObject obj = processStepList.getJSONObject(sn);
    							rowMap.put(obj.getString("nodeName"), obj.getString("value"));
    							sn++;
    						}
    						// Completed steps get the blue background and current steps the orange
    						// one; both get weight 2.
    						rowMap.put("background", R.drawable.blue_rectangle);
    						rowMap.put("weight", 2);
    						presenter.processList.add(rowMap);
    					}
    				} else if ("CURR_STEP_INFO".equalsIgnoreCase(so.getString("nodeName")) && so.getJSONArray("nodes") != null) {
    					JSONArray stepList = so.getJSONArray("nodes");
    					for (int k=0; k<stepList.size(); k++) {
    						JSONObject _step = stepList.getJSONObject(k);
    						JSONArray processStepList = _step.getJSONArray("nodes");

    						int sn = 0;
    						Map<String, Object> rowMap = new HashMap<String, Object>();
    						while (processStepList != null && sn < processStepList.size()) {
    							JSONObject obj = processStepList.getJSONObject(sn);
    							rowMap.put(obj.getString("nodeName"), obj.getString("value"));
    							sn++;
    						}
    						rowMap.put("background", R.drawable.orange_rectangle);
    						rowMap.put("weight", 2);
    						presenter.processList.add(rowMap);
    					}
    				} else {
    					// These order-level values are later copied into the detail screen's
    					// Intent by openConstructionDetail.
    					presenter.params.put(so.getString("nodeName"), so.getString("value"));
    				}
    			}
    		}
    	}
    	// A missing RESULT_CODE leaves code empty, so that case also shows the toast, with
    	// whatever remark was found.
    	if (!"0".equalsIgnoreCase(code)) {
    		AlertDialog.makeToast(presenter.activity, MsgType.INFO, msg).show();
    	} else {
    		presenter.view.initOrderView(presenter.processList);
    	}
    }
}
