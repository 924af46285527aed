/*
 * Handles the submit reply by reading resultKey and resultValue from its resultInfo object. Key 0
 * shows the value as a short toast, returns RESULT_OK to the caller and closes the activity. Any
 * other key clears isWaitInstalledLock and shows the value as an error.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 提交请求回调处理器
 */
class ResAsgnSubmitCallback implements ResponseCallback {
	final ResAsgn4NMActivity activity;

	ResAsgnSubmitCallback(ResAsgn4NMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		JSONObject jsonObject = JSONObject.parseObject(response);
		JSONObject object = jsonObject.getJSONObject("resultInfo");
		String resultKey = object.getString("resultKey");
		String resultValue = object.getString("resultValue");

		// The key is compared ignoring case, and a missing key takes the failure branch.
		if ("0".equalsIgnoreCase(resultKey)) {
			Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// 提交失败
			activity.isWaitInstalledLock = false;
			AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR,
					resultValue).show();
		}
	}

}
