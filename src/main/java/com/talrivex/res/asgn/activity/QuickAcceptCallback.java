/*
 * Shows the quick-accept reply in the fragment's dialog. The trimmed resultValue from the
 * "resultInfo" object becomes the message. The resultKey is handed to ResultDialogOkListener, so
 * what pressing "确定" does depends on the key the server returned.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;

class QuickAcceptCallback implements ResponseCallback {

	final ResConfirmSXFragment fragment;

	QuickAcceptCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject respJsonObj = JSONObject.parseObject(response);
		JSONObject data = respJsonObj.getJSONObject("resultInfo");
		// 服务端返回的结果代码
		final String resultKey = data.getString("resultKey");
		String resultValue = ValueConverter.toTrimmedString(data
				.getString("resultValue"));
		fragment.mDialogView.setMessage(resultValue);
		// The dialog is set up completely (message, cancelable flag, OK button) before show() is
		// called.
		fragment.mDialogView.setCancelable(true);

		fragment.mDialogView.setPositiveButton("确定",
				new ResultDialogOkListener(this, resultKey));

		fragment.mDialogView.show();
	}
}
