/*
 * Parses a server result expected to be a two-element JSON array. It passes the first object to
 * the activity's work-area handler and the second to its staff handler.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * 获取工作区域和人员信息监听
 */
class ChangeWorkOrderInfoListener implements ResponseCallback {
	final ChangeWorkOrderActivity activity;

	ChangeWorkOrderInfoListener(ChangeWorkOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONArray array = JSONArray.parseArray(result);
		// A null parse result or an array of any other length is ignored, so neither activity
		// method is called.
		if (array != null && array.size() == 2) {
			// 工作区域
			JSONObject resArea = array.getJSONObject(0);
			activity.getWorkAreaInfo(resArea);
			// 人员信息
			JSONObject staffInfo = array.getJSONObject(1);
			activity.getStaffInfo(staffInfo);
		}
	}
}
