/*
 * Handles the save reply and closes the page in every case. A resultKey of "0" stores params as
 * savedParams and returns the success label, while any other key returns resultValue as the label.
 * Both paths report RESULT_OK, so the caller must read label to tell them apart.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class SaveResultCallback implements ResponseCallback {
	final BarCodeBindFragment fragment;

	SaveResultCallback(BarCodeBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result){
		JSONObject jsonObj = JSONObject.parseObject(result);
		String resultKey = jsonObj.getString("resultKey");
		String resultValue = jsonObj.getString("resultValue");
		Intent it = new Intent();
		if("0".equalsIgnoreCase(resultKey)){
			fragment.savedParams.putAll(fragment.params);
			it.putExtra("label", "签标成功");
			fragment.activity.setResult(Activity.RESULT_OK, it);
			fragment.activity.finish();
		} else {
			it.putExtra("label", resultValue);
			fragment.activity.setResult(Activity.RESULT_OK, it);
			fragment.activity.finish();
		}
	}
}
