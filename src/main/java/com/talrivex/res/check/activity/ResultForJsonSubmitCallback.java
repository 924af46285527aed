/*
 * Processes the submit reply the same way, taking resultKey and resultValue from the resultForJson
 * object of the parsed response. Only a key equal to 0, compared case-insensitively, counts as
 * success and gives an info message, result code 999 and a finished AddDeviceActivity. Everything
 * else, null included, shows resultValue as a warning.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ResultForJsonSubmitCallback implements ResponseCallback {
	final AddDeviceActivity activity;

	ResultForJsonSubmitCallback(final AddDeviceActivity addDeviceActivity) {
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
