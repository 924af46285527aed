/*
 * Reports a failed device-check service call by showing the "resultValue" of the reply's
 * "resultForJson" object as an info toast. The toast appears whenever "resultKey" is not "0".
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 设备核查结果弹出警告信息框
 */
class DeviceCheckResultAlertListener implements ResponseCallback
{
	final DeviceCheckActivity activity;
	
	DeviceCheckResultAlertListener(DeviceCheckActivity deviceCheckActivity)
	{
		this.activity = deviceCheckActivity;
	}
	
	@Override
	public void onComplete(String result)
	{
		JSONObject jResult = JSONObject.parseObject(result);
		JSONObject returnResult = jResult.getJSONObject("resultForJson");
		// The comparison ignores case and treats a null key as a failure; a successful reply shows
		// no toast at all.
		if (!"0".equalsIgnoreCase(returnResult.getString("resultKey")))
		{
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, returnResult.getString("resultValue")).show();
		}
	}
}
