/*
 * Handles the server reply to an optical add request on AddDeviceActivity by scanning a JSON array
 * for the opticalResultForJson node and reading its resultKey and resultValue children. A key of 0
 * toasts the value, sets result code 999 and finishes the activity. A key of 1 only toasts the
 * value and stops scanning.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class AddDeviceOpticalResultCallback implements ResponseCallback {
	final AddDeviceActivity activity;

	AddDeviceOpticalResultCallback(AddDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		Log.e("result===", result);
		JSONArray jarray = JSONArray.parseArray(result);
		if (jarray != null && jarray.size() > 0) {
			for (int i = 0; i < jarray.size(); i++) {
				JSONObject jobj = jarray.getJSONObject(i);
				if (jobj != null
						&& "opticalResultForJson".equalsIgnoreCase(jobj
								.getString("nodeName"))) {
					// Defaults to 1, so a node lacking a resultKey child falls into the toast-only
					// branch and shows resultValue, which is an empty string if that child is
					// missing too.
					String resultKey = "1";
					String resultValue = "";
					JSONArray jarray1 = jobj.getJSONArray("nodes");
					if (jarray1 != null && jarray1.size() > 0) {
						for (int m = 0; m < jarray1.size(); m++) {
							JSONObject jobj1 = jarray1.getJSONObject(m);
							if ("resultKey".equalsIgnoreCase(jobj1
									.getString("nodeName"))) {
								resultKey = jobj1.getString("value");
							} else if ("resultValue".equalsIgnoreCase(jobj1
									.getString("nodeName"))) {
								resultValue = jobj1.getString("value");
							}
						}
					}

					if ("0".equalsIgnoreCase(resultKey)) {
						Toast.makeText(activity, resultValue,
								Toast.LENGTH_SHORT).show();
						this.activity.setResult(999);
						this.activity.finish();
					} else if ("1".equalsIgnoreCase(resultKey)) {
						Toast.makeText(
								this.activity.getApplicationContext(),
								resultValue, Toast.LENGTH_SHORT).show();
						// Returning ends the scan, so later array entries are not examined.
						return;
					}
				}
			}
		}
	}
}
