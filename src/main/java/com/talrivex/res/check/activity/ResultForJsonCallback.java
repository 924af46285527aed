/*
 * Handles a reply whose resultForJson child holds resultKey and resultValue. Key 0 shows
 * resultValue as info, sets result code 999 and finishes AddDeviceActivity. Any other or missing
 * key shows it as a warning and keeps the activity open, matching the save and submit variants.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ResultForJsonCallback implements ResponseCallback {
	final AddDeviceActivity activity;

	ResultForJsonCallback(final AddDeviceActivity addDeviceActivity) {
		this.activity = addDeviceActivity;
	}

	@Override
	public void onComplete(String result) {

		JSONObject obj2 = JSONObject.parseObject(result);
		JSONObject jsonObject2 = obj2.getJSONObject("resultForJson");
		String resultKey = jsonObject2.getString("resultKey");
		String resultValue = jsonObject2.getString("resultValue");
		if (!"0".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(this.activity,
					AlertDialog.MsgType.WARN, resultValue).show();
		} else {
			AlertDialog.makeToast(this.activity,
					AlertDialog.MsgType.INFO, resultValue).show();
			this.activity.setResult(999);
			this.activity.finish();
		}
	}
}
