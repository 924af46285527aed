/*
 * Shows an info toast on the device-check screen when a service reply reports a non-zero result.
 * The reply must carry a "resultForJson" object, whose "resultKey" is the status and whose
 * "resultValue" is the message shown.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 设备核查结果弹出警告信息框
 * 
 */
class DeviceCheckResultAlert implements ResponseCallback
{
	final DeviceCheckActivity activity;
	
	DeviceCheckResultAlert(DeviceCheckActivity deviceCheckActivity)
	{
		this.activity = deviceCheckActivity;
	}
	
	@Override
	public void onComplete(String result)
	{
		JSONObject jResult = JSONObject.parseObject(result);
		JSONObject returnResult = jResult.getJSONObject("resultForJson");
		// Key "0", in any case, means success and shows nothing; any other key, including a
		// missing one, shows resultValue.
		if (!"0".equalsIgnoreCase(returnResult.getString("resultKey")))
		{
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, returnResult.getString("resultValue")).show();
		}
	}
}
