/*
 * Reads a JSON response whose top-level "nodes" array holds named sections. It fills the
 * activity's ontInfoLayout from each DEVICE_INFOS entry, then adds one user-info view per
 * CUST_INFOS entry to contentLayout.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class ObdInfo4HBCallback implements ResponseCallback {

	final ObdInfo4HBActivity activity;
	ObdInfo4HBCallback(ObdInfo4HBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		int i;
		int j;
		JSONArray children = null;
		JSONObject j_result = null;
		String nodeName;
		JSONArray deviceinfoJson = null;
		JSONArray custinfoJson = null;
		JSONObject infoJson;
		children = JSONObject.parseObject(result).getJSONArray("nodes");
		View custView;
		// With no top-level "nodes" array, nothing is filled and no user-info view is added.
		if (children != null) {
			for (i = 0; i < children.size(); i++) {
				j_result = children.getJSONObject(i);
				nodeName = j_result.getString("nodeName");
				// RESPONSE is matched only so that it takes none of the other branches; it is
				// otherwise ignored.
				if ("RESPONSE".equalsIgnoreCase(nodeName)) {
				} else if ("DEVICE_INFOS".equalsIgnoreCase(nodeName)) {
					deviceinfoJson = j_result.getJSONArray("nodes");
					if (deviceinfoJson != null) {
						for (j = 0; j < deviceinfoJson.size(); j++) {
							infoJson = deviceinfoJson.getJSONObject(j);
							// Every device entry is filled into the same ontInfoLayout rather than
							// into views of its own.
							PageBuilder.fillFromJsonString(activity.ontInfoLayout, infoJson.toJSONString());
						}
					}
					
				} else if ("CUST_INFOS".equalsIgnoreCase(nodeName)) {
					// If several CUST_INFOS sections appear, only the last one is kept.
					custinfoJson = j_result.getJSONArray("nodes");
				}
			}
			
			// With no customer entries, one unfilled user-info view is still added, so the page
			// shows at least one customer block.
			if(custinfoJson == null || custinfoJson.size()==0){
				custView = activity.createUserInfoView();
				activity.contentLayout.addView(custView);
			}else{
				for (j = 0; j < custinfoJson.size(); j++) {
					infoJson = custinfoJson.getJSONObject(j);
					custView = activity.createUserInfoView();
					PageBuilder.fillFromJsonString(custView, infoJson.toJSONString());
					activity.contentLayout.addView(custView);
				}
			}
			
		}
	}

}
