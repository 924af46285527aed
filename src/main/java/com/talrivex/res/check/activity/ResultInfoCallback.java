/*
 * Reads a response's resultForJson block and toasts its resultValue unless resultKey is "0";
 * success gives no visible feedback.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ResultInfoCallback implements ResponseCallback
{
	final DeviceCheckActivity deviceCheckActivity;

	ResultInfoCallback(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onComplete(String res)
	{
		JSONObject json = JSONObject.parseObject(res);
		JSONObject json2 = json.getJSONObject("resultForJson");
		String resultKey = json2.getString("resultKey");
		// A missing resultKey yields null, which is not "0", so it also triggers the toast.
		if (!"0".equalsIgnoreCase(resultKey))
		{
			AlertDialog.makeToast(deviceCheckActivity, MsgType.INFO,
					json2.getString("resultValue")).show();
		}
	}
}
