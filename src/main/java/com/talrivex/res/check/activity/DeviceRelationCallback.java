/*
 * Handles the terminal-relation query reply for AddDeviceActivity by walking the response object's
 * nodes array in order. A RESPONSE node carries Return_Code and Return_Msg, and a code of 1 shows
 * Return_Msg as a warning and stops. Every other node is copied into the activity's
 * upDeviceInfoMap. If the map then holds entries, the activity's refreshData redraws extendView
 * from it, and a missing or empty nodes array shows a no-relation warning instead.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

/**
 * 端子关联信息回调
 * 
 */
class DeviceRelationCallback implements ResponseCallback {
	final AddDeviceActivity activity;

	DeviceRelationCallback(final AddDeviceActivity addDeviceActivity) {
		this.activity = addDeviceActivity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject object = JSONObject.parseObject(result);
		JSONArray jsonArray = object.getJSONArray("nodes");
		if (jsonArray != null && jsonArray.size() >= 1) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// 异常
				if ("RESPONSE".equals(jsonObject.getString("nodeName"))) {
					JSONArray nodes01 = jsonObject.getJSONArray("nodes");
					String returnCode = "";
					String returnMsg = "";
					for (int j = 0; j < nodes01.size(); j++) {
						JSONObject jsonObject01 = nodes01.getJSONObject(j);

						if ("Return_Code".equals(jsonObject01
								.getString("nodeName"))) {
							returnCode = jsonObject01.getString("value");
						} else if ("Return_Msg".equals(jsonObject01
								.getString("nodeName"))) {
							returnMsg = jsonObject01.getString("value");
						}
					}
					// Nodes that came before this RESPONSE node are already in the map, but the
					// early return skips the refresh.
					if ("1".equals(returnCode)) {
						AlertDialog.makeToast(this.activity,
								AlertDialog.MsgType.WARN, returnMsg).show();
						return;
					}
				} else { // 端子关联信息
					// Keys are lowercased node names, so lookups on this map must use lowercase,
					// and this callback only adds entries without ever clearing it.
					this.activity.upDeviceInfoMap.put(
							jsonObject.getString("nodeName").toLowerCase(),
							jsonObject.getString("value"));
				}
			}
			if (this.activity.upDeviceInfoMap.size() > 0) {

				this.activity.refreshData(this.activity.upDeviceInfoMap,
						this.activity.extendView);
			}
		} else {
			AlertDialog.makeToast(this.activity,
					AlertDialog.MsgType.WARN, "该端子没有关联信息！").show();
		}

	}

}
