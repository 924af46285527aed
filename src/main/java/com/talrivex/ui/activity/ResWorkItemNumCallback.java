package com.talrivex.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;

/**
 * Shows the total of rms652MosService.queryResWorkItemListNum ("num") on the badge of the
 * rms_res_asgn cell; a total of 0 or less hides the badge.
 */
class ResWorkItemNumCallback implements ResponseCallback {

	final HomeFragment fragment;

	ResWorkItemNumCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = JSONObject.parseObject(result);
		if (json == null) {
			return;
		}
		int num = ValueConverter.toInt(json.getString("num"));
		for (int j = 0; j < fragment.funcNavPageList.size(); j++) {
			TextView tv = (TextView) fragment.funcNavPageList.get(j).findViewWithTag("rms_res_asgn");
			if (tv == null) {
				continue;
			}
			if (num > 0) {
				tv.setText(String.valueOf(num));
				tv.setVisibility(View.VISIBLE);
			} else {
				tv.setText("");
				tv.setVisibility(View.INVISIBLE);
			}
		}
	}
}
