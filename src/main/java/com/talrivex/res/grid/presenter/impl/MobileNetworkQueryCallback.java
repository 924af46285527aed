/*
 * Parses the JSON reply of a mobile-network query and writes straight into the package-visible
 * listView, pageInfo, items, adapter and context of MobileNetworkSelectPresenter. A missing
 * page_info ends the handling before paging, rows or the footer are touched. Each row of
 * mobile_network_select is appended rather than replacing earlier rows, so successive pages
 * accumulate in one list.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;
import java.util.Set;

class MobileNetworkQueryCallback implements ResponseCallback {

	final MobileNetworkSelectPresenter presenter;

	MobileNetworkQueryCallback(MobileNetworkSelectPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String json) {
		JSONObject jsonResult = JSONObject.parseObject(json);
		JSONObject resultInfo = jsonResult.getJSONObject("result_info");
		String code = resultInfo.getString("resp_code");
		// Any code other than "0" (case ignored) shows resp_desc in an alert, but execution still
		// falls through to the page parsing below.
		if (!"0".equalsIgnoreCase(code)) {
			String desc = resultInfo.getString("resp_desc");
			this.presenter.listView.showAlertDialog(desc);
		}
		JSONObject pageInfo = jsonResult.getJSONObject("page_info");
		if (pageInfo == null)
			return;

		this.presenter.pageInfo.setPageCount(pageInfo.getIntValue("page_count"));
		this.presenter.pageInfo.setPageNo(pageInfo.getIntValue("page_no"));
		this.presenter.pageInfo.setCount(pageInfo.getIntValue("count"));
		
		JSONArray data = jsonResult.getJSONArray("mobile_network_select");

		if (data == null || data.size() == 0) {
			Toast toast = Toast.makeText(this.presenter.context, "移网信息没有更多的数据", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			int len = data.size();
			for (int i = 0; i < len; i++) {
				HashMap<String, String> m = new HashMap<String, String>();
				JSONObject obj = data.getJSONObject(i);
				Set<String> keys = obj.keySet();
				for (String key : keys) {
					// Values are read with getString, so every field of a row is stored as text
					// whatever its JSON type.
					m.put(key, obj.getString(key));
				}
				this.presenter.items.add(m);
			}
		}

		// The footer becomes RESET_STATE while more pages remain and GONE_STATE once the last page
		// is in.
		if (this.presenter.pageInfo.hasNextPage()) {
			
			this.presenter.listView.setFooterBarState(FooterBarState.RESET_STATE);
		} else {
			this.presenter.listView.setFooterBarState(FooterBarState.GONE_STATE);
		}
		this.presenter.adapter.notifyDataSetChanged();
	}

	
}
