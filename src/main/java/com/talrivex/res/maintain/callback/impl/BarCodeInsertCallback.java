/*
 * Shows the server's resultValue from the bar-code insert reply as an info toast.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class BarCodeInsertCallback implements ResponseCallback {
	final BarCodeFragment owner;
	BarCodeInsertCallback(BarCodeFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onComplete(String response) {

		JSONObject responserObject = JSONObject.parseObject(response);
		String resultKey = responserObject.getString("resultKey");
		String resultValue = responserObject.getString("resultValue");
		// The toast appears for success and failure alike, so the message text is the only
		// feedback the user gets.
		AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, resultValue)
				.show();
		if ("0".equalsIgnoreCase(resultKey)) {
		}
	}
}
