/*
 * Parses the reply as an array of nodes and copies the count node's value to the home fragment. A
 * null parse result leaves countObd unchanged.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * Keeps the "count" node of the OBD work-order list reply in fragment.countObd.
 */
class WorkListCallbackObd implements ResponseCallback {

	final HomeFragment fragment;

	WorkListCallbackObd(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONArray obj = JSONArray.parseArray(result);
		if (obj == null) {
			return;
		}
		for (int i = 0; i < obj.size(); i++) {
			JSONObject valueJson = obj.getJSONObject(i);
			if (valueJson != null && "count".equalsIgnoreCase(valueJson.getString("nodeName"))) {
				// If several count nodes appear, the last one wins. A node with no value stores 0.
				fragment.countObd = valueJson.getIntValue("value");
			}
		}
	}
}
