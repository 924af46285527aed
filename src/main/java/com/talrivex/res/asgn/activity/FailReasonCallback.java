/*
 * Turns a fail-reason reply, a bare JSON array, into the fragment's reason list. Each element
 * becomes a map in backReason, and all of backReason is then rendered as "id:name" text.
 * getRegularResult splits each text, and the second part of each split fills mUserReasonList,
 * which is pushed to the popup if it is showing.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class FailReasonCallback implements ResponseCallback {
	final ResConfirmSXFragment fragment;

	FailReasonCallback(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONArray respJsonAry = JSONObject.parseArray(response);
		// A null or empty array only warns, leaving backReason, mUserReasonList and the popup
		// unchanged.
		if (respJsonAry == null || respJsonAry.size() == 0) {
			AlertDialog.makeToast(fragment.mActivity, MsgType.WARN,
					"查询的信息为空！").show();
		} else {

			for (int i = 0; i < respJsonAry.size(); i++) {
				JSONObject respJsonObj = respJsonAry.getJSONObject(i);

				HashMap<String, String> reason = new HashMap<String, String>();
				Iterator<String> iterator = respJsonObj.keySet().iterator();

				while (iterator.hasNext()) {
					String key = iterator.next();

					// failReasonId is matched ignoring case and stored under "id" so the text
					// built below can read it. All other keys keep their original names.
					if ("failReasonId".equalsIgnoreCase(key)) {
						reason.put("id", respJsonObj.getString(key));
					} else {
						reason.put(key, respJsonObj.getString(key));
					}
				}

				// New reasons are appended to backReason, which is not cleared here, so entries
				// from earlier replies are rebuilt into the list too.
				fragment.backReason.add(reason);
			}

			fragment.mUserReasonList.clear();

			String[] reasText = new String[fragment.backReason.size()];
			for (int i = 0; i < fragment.backReason.size(); i++) {
				// For example, id "12" and name "Cable cut" give "12:Cable cut"; a missing key
				// yields the text "null" in that place.
				reasText[i] = fragment.backReason.get(i).get("id")
						+ ":" + fragment.backReason.get(i).get("name");
			}
			// 拆分每条故障原因
			if (reasText != null && reasText.length > 0) {
				fragment.mUserReasonAry = new String[reasText.length][];
				for (int i = 0; i < reasText.length; i++) {
					fragment.mUserReasonAry[i] = fragment
							.getRegularResult(reasText[i]);
				}
			}
			// 组装故障原因数据
			for (int i = 0; i < fragment.mUserReasonAry.length; i++) {
				fragment.mUserReasonList.add(fragment.mUserReasonAry[i][1]);
			}

			if (fragment.mPopWindow != null && fragment.mPopWindow.isShowing()) {
				// The items are reset with index 0 selected, but only when the popup exists and is
				// already showing.
				fragment.mPopWindow.setItems(
						fragment.mUserReasonList, 0);
			}
		}
	}
}
