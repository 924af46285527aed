/*
 * Reads resultInfo4ResAsgn from the submit response and shows resultValue in the confirm dialog
 * whatever the outcome. Only a resultKey of "0" also returns mac, machineCode and isSelfPurchasing
 * to the caller with RESULT_OK and finishes the activity. Any other key leaves the screen open.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class IptvModifyResultListener implements ResponseCallback{
	final IptvModifyActivity activity;
	IptvModifyResultListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String data) {
		final JSONObject jsonObj = JSONObject.parseObject(data);
		final JSONObject resultInfo = jsonObj
				.getJSONObject("resultInfo4ResAsgn");
		final String resultValue = resultInfo.getString("resultValue");
		// A missing resultKey counts as failure, because null never equals "0".
		if (!"0".equalsIgnoreCase(resultInfo.getString("resultKey"))) {
			activity.confirmDialog.setMessage(resultValue);
			activity.confirmDialog.show();
		} else if ("0".equalsIgnoreCase(resultInfo
				.getString("resultKey"))) {
			activity.confirmDialog.setMessage(resultValue);
			activity.confirmDialog.show();
			final Intent intent = new Intent();
			intent.putExtra("mac", activity.mac);
			intent.putExtra("machineCode", activity.machineCode);
			intent.putExtra("isSelfPurchasing", activity.isSelfPurchasing);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
