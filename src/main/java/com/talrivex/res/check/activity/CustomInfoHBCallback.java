/*
 * Fills the customer info activity's text views from a JSON object whose nodes array holds
 * nodeName/value pairs. CUST_NAME, REMARKS, ACC_NBR and STS_NAME are matched case-insensitively,
 * and each sets one TextView.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class CustomInfoHBCallback implements ResponseCallback {
	final CustomInfoHBActivity activity;

	CustomInfoHBCallback(CustomInfoHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String jsonStr) {
		JSONObject rootObj = JSONObject.parseObject(jsonStr);
		JSONArray array = rootObj.getJSONArray("nodes");
		int size = array.size();
		for (int i = 0; i < size; ++i) {
			JSONObject nodes = array.getJSONObject(i);
			String nodeName = nodes.getString("nodeName");
			String value = nodes.getString("value");

			// A repeated name overwrites the earlier value in the same TextView; node names
			// outside these four are ignored.
			if ("CUST_NAME".equalsIgnoreCase(nodeName)) {
				this.activity.tvCus.setText(value);
			} else if ("REMARKS".equalsIgnoreCase(nodeName)) {
				this.activity.tvRemark.setText(value);
			} else if ("ACC_NBR".equalsIgnoreCase(nodeName)) {
				this.activity.tvAccNum.setText(value);
			} else if ("STS_NAME".equalsIgnoreCase(nodeName))
				this.activity.tvSts.setText(value);
		}
	}
}
