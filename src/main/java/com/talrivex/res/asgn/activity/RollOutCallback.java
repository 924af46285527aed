/*
 * Shows the roll-out reply in the fragment's dialog. The trimmed resultValue is set as the
 * message. The server's resultKey is passed to ResultForJsonDialogOkListener, which decides what
 * pressing "确定" does. The dialog is made cancelable and shown only after the message and button
 * are in place.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;

/**
 * Same dialog flow as QuickAcceptCallback, but reads resultKey and resultValue from resultForJson
 * instead of resultInfo.
 */
class RollOutCallback implements ResponseCallback {

	final ResConfirmSXFragment fragment;

	RollOutCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject respJsonObj = JSONObject.parseObject(response);
		// The reply must contain a "resultForJson" object. Replies shaped like
		// QuickAcceptCallback's "resultInfo" are not read here.
		JSONObject data = respJsonObj.getJSONObject("resultForJson");
		// 服务端返回的结果代码
		final String resultKey = data.getString("resultKey");
		String resultValue = ValueConverter.toTrimmedString(data
				.getString("resultValue"));
		fragment.mDialogView.setMessage(resultValue);
		fragment.mDialogView.setCancelable(true);

		fragment.mDialogView.setPositiveButton("确定",
				new ResultForJsonDialogOkListener(this, resultKey));

		fragment.mDialogView.show();
	}
}
