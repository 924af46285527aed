/*
 * Handles the reply to the confirm request. It parses the JSON and shows resultInfo.resultValue as
 * a toast on every reply, and it closes the activity only when resultKey is "0".
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class DeviceConfirmCallback implements ResponseCallback {
	final DeviceReceptionPresenter presenter;

	DeviceConfirmCallback(DeviceReceptionPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String response) {
		JSONObject map = JSONObject.parseObject(response);
		JSONObject resultInfo = map.getJSONObject("resultInfo");
		String resultKey = resultInfo.getString("resultKey");
		String resultValue = resultInfo.getString("resultValue");
		// The toast is shown before the resultKey check, so the server's text appears on success
		// and on failure alike.
		AlertDialog.makeToast(presenter.activity, MsgType.ERROR, resultValue).show();
		if ("0".equalsIgnoreCase(resultKey)) {
			presenter.activity.finish();
		}
	}

}
