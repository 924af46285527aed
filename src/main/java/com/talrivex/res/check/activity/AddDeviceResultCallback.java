/*
 * Handles the save reply on AddDeviceActivity by parsing the response as a JSON array and reading
 * resultKey and resultValue from the nodes of each entry named allDeviceResultForJson. Key 0
 * toasts the value, sets result 999 and finishes the activity, and key 1 only toasts. A null or
 * empty array shows a save-failure warning instead.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class AddDeviceResultCallback implements ResponseCallback {
	final AddDeviceActivity activity;

	AddDeviceResultCallback(final AddDeviceActivity addDeviceActivity) {
		this.activity = addDeviceActivity;
	}

	@Override
	public void onComplete(String result) {
		JSONArray jsonArray = JSONObject.parseArray(result);
		if (jsonArray != null && jsonArray.size() > 0) {
			int size = jsonArray.size();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// Reset for each entry, so entries with other node names leave both empty and
				// match neither branch below, which shows nothing for them.
				String resultKey = "";
				String resultValue = "";
				if (jsonObject.get("nodeName").equals(
						"allDeviceResultForJson")) {
					JSONArray resultArray = jsonObject.getJSONArray("nodes");

					for (int j = 0; j < resultArray.size(); j++) {
						JSONObject obj = resultArray.getJSONObject(j);
						if (obj.get("nodeName").equals("resultKey")) {
							resultKey = obj.getString("value");
						} else if (obj.get("nodeName").equals("resultValue")) {
							resultValue = obj.getString("value");
						}
					}

				}
				// Runs once per entry inside the loop, and the loop does not stop after finishing,
				// so several matching entries can each show a toast.
				if ("0".equalsIgnoreCase(resultKey)) {
					Toast.makeText(this.activity, resultValue,
							Toast.LENGTH_SHORT).show();
					this.activity.setResult(999);
					this.activity.finish();
				} else if ("1".equalsIgnoreCase(resultKey)) {
					Toast.makeText(this.activity, resultValue,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Reached when parsing yields null or an empty array.
			AlertDialog.makeToast(this.activity,
					AlertDialog.MsgType.WARN, "保存失败 ！").show();
		}
	}
}
