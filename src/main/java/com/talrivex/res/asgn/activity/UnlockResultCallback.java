/*
 * Handles the unlock reply by reading result_info. When resp_code is "0", compared ignoring case,
 * it shows a fixed success toast and refreshes the fragment; otherwise it shows resp_desc.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class UnlockResultCallback implements ResponseCallback {
	final FetchList4NMFragment fragment;

	UnlockResultCallback(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		JSONObject resultInfo = JSON.parseObject(response).getJSONObject(
				"result_info");
		String respCode = resultInfo.getString("resp_code");
		String respDesc = resultInfo.getString("resp_desc");
		if ("0".equalsIgnoreCase(respCode)) {
			Toast.makeText(fragment.getActivity(), "解锁成功!", Toast.LENGTH_SHORT).show();
			// The list reloads only after a successful unlock, and a failure leaves it as it was.
			fragment.refresh();
		} else {
			Toast.makeText(fragment.getActivity(), respDesc, Toast.LENGTH_SHORT).show();
		}
	}
}
