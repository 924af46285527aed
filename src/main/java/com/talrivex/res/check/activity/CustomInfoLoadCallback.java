/*
 * Handles the customer-info load response by setting the fragment's isSaveEnabled flag from the
 * "CUST_INFO" node, then filling the fragment's views from the whole response.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;

class CustomInfoLoadCallback implements ResponseCallback {
	final DeviceCustomInfoFragment fragment;
	CustomInfoLoadCallback(DeviceCustomInfoFragment deviceCustomInfoFragment){
		this.fragment = deviceCustomInfoFragment;
	}
	@Override
	public void onComplete(String result) {
		JSONObject resultJson = JSONObject.parseObject(result);
		JSONArray topNodes = resultJson.getJSONArray("nodes");
		int count = topNodes.size();
		for (int i = 0; i < count; i++) {
			JSONObject o = topNodes.getJSONObject(i);
			String nodeName = o.getString("nodeName");
			String mark = o.getString("value");
			// A non-empty CUST_INFO value disables saving and an empty one enables it; with no
			// such node the flag keeps its earlier value, and with several the last one wins.
			if ("CUST_INFO".equalsIgnoreCase(nodeName)) {
				if (!StringUtil.isEmpty(mark)) {
					fragment.isSaveEnabled = false;
				} else {
					fragment.isSaveEnabled = true;
				}
			}
		}
		// Filling runs after the flag is set, whatever value the flag ends up with.
		PageBuilder.fillFromJsonString(fragment.rootView, result);
	}
}
