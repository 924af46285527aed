/*
 * Parses the booking response and shows a MessageDialog over the ContactActivity. A resultKey of
 * "0" shows a success message, and its button goes through OutActivityBackClickListener. Any other
 * key is shown as the message, and its button uses ContactResultDismissClickListener.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.MessageDialog;

/**
 * 预约结果回调
 */
class ContactResultCompleteListener implements ResponseCallback {

	final ContactActivity activity;

	ContactResultCompleteListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String outData) {

		JSONObject json = JSONObject.parseObject(outData);
		JSONObject resultInfo = json.getJSONObject("resultInfo");
		String resultKey = resultInfo.getString("resultKey");

		MessageDialog messageDialog = new MessageDialog(activity);
		// A missing resultKey is null, which fails this test and takes the failure branch.
		if (!"0".equalsIgnoreCase(resultKey)) {
			messageDialog.setMessage(resultInfo.getString("resultKey"));
			messageDialog.setButton("返回", new ContactResultDismissClickListener(this, messageDialog));
		} else {
			messageDialog.setMessage("预约成功");
			messageDialog.setButton("返回", new OutActivityBackClickListener(this));
		}
		messageDialog.show();
	}
}
