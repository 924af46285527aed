/*
 * Fills the public fault detail page from a public_fault_detail_select reply. A missing
 * result_info counts as failure, and a code other than "0" toasts resp_desc. An empty result shows
 * a warning; otherwise the first row is copied into a string map and passed to
 * PageBuilder.fillFromMap over the owner's contentView.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class PublicFaultDetailCallback implements ResponseCallback {

	final PublicFaultDetailPresenter owner;

	PublicFaultDetailCallback(PublicFaultDetailPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String content) {
		JSONObject detailData = JSONObject.parseObject(content);
		if (detailData != null) {
			// The code defaults to "1" so that a reply without result_info takes the failure
			// branch, with an empty message.
			String resultCode = "1";
			String resultMsg = "";
			JSONObject resultInfo = detailData.getJSONObject("result_info");
			if (resultInfo != null) {
				resultCode = resultInfo.getString("resp_code");
				resultMsg = resultInfo.getString("resp_desc");
			}

			if (!"0".equalsIgnoreCase(resultCode)) {
				Toast.makeText(owner.activity.getApplicationContext(), resultMsg, Toast.LENGTH_SHORT).show();
			} else {
				JSONArray jsonArray = detailData.getJSONArray("result_data");
				if (jsonArray == null || jsonArray.size() == 0) {
					AlertDialog.makeToast(owner.activity.getApplicationContext(), AlertDialog.MsgType.WARN,
							"查询的信息为空！").show();
				} else {
					HashMap<String, Object> dataMap;
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					dataMap = new HashMap<>();
					// JSON nulls become empty strings, so fillFromMap receives a string for every
					// key of row 0.
					for (String key : jsonObject.keySet()) {
						if (jsonObject.getString(key) != null) {
							dataMap.put(key, jsonObject.getString(key));
						} else {
							dataMap.put(key, "");
						}
					}
					PageBuilder.fillFromMap(owner.contentView, dataMap);
				}
			}
		}
	}
}
