/*
 * Stores the woCount from the response's result object in fragment.resCount, then calls
 * initNumber4HB whether or not a count was found.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

class WoCountCallback implements ResponseCallback {

	final HomeFragment fragment;

	WoCountCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject obj = JSONObject.parseObject(result);
		JSONObject obj1 = obj.getJSONObject("result");
		if (obj1 != null) {
			String woCount = obj1.getString("woCount");
			// A blank woCount keeps the previous resCount; Integer.valueOf throws on a non-numeric
			// value.
			if (!StringUtil.isBlank(woCount)) {
				fragment.resCount = Integer.valueOf(woCount);
			}
		}
		fragment.initNumber4HB();
	}
}
