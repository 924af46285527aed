/*
 * Reads the reply to a print log request and speaks only on failure: when resultForJson.resultKey
 * is not "0", resultValue appears as an info toast on the presenter's activity.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 操作结果回调，失败时提示信息
 */
class IxvodorPrintLogCallback implements ResponseCallback {

	final DevicePrintPresenter owner;
	
	IxvodorPrintLogCallback(DevicePrintPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String result) {
		JSONObject jsonResult = JSONObject.parseObject(result);
		JSONObject resultMap = jsonResult.getJSONObject("resultForJson");
		String resultKey = resultMap.getString("resultKey");
		// Calling equalsIgnoreCase on the literal means a null resultKey counts as a failure
		// rather than throwing.
		if (!"0".equalsIgnoreCase(resultKey)) {
			String resultValue = resultMap.getString("resultValue");
			// 显示出提示信息
			AlertDialog.makeToast(owner.activity, MsgType.INFO, resultValue).show();
		}
	}
}
