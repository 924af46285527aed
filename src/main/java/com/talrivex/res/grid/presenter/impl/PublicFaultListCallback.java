/*
 * Parses a "cpnCommonQuery" reply for public faults into rows for PublicFaultListPresenter,
 * following the same steps as the cover-device reply. A code other than "0" in result_info shows
 * resp_desc in a dialog without stopping. page_info sets the page count, page number and total
 * count, and each result_data object is copied key by key into a string map appended to items.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;
import java.util.Set;

class PublicFaultListCallback implements ResponseCallback {
	final PublicFaultListPresenter presenter;

	PublicFaultListCallback(PublicFaultListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String result) {
		JSONObject mainObject = JSONObject.parseObject(result);
		JSONObject resultInfos = mainObject.getJSONObject("result_info");
		if (!"0".equalsIgnoreCase(resultInfos
				.getString("resp_code"))) {
			presenter.listView.showAlertDialog(resultInfos
					.getString("resp_desc"));
		}

		JSONObject pageInfoJson = mainObject.getJSONObject("page_info");
		// Rows, footer and adapter are updated only when page_info is present.
		if (pageInfoJson != null) {
			presenter.pageInfo.setPageCount(
					pageInfoJson.getIntValue("page_count"));
			presenter.pageInfo.setPageNo(
					pageInfoJson.getIntValue("page_no"));
			presenter.pageInfo.setCount(
					pageInfoJson.getIntValue("count"));
			JSONArray datas = mainObject.getJSONArray("result_data");

			// An empty or missing result_data shows a no-more-data toast, yet the footer and
			// adapter are still refreshed below.
			if (null == datas || datas.size() == 0 ) {
				Toast.makeText(this.presenter.context, "故障信息没有更多的数据", Toast.LENGTH_SHORT).show();
			} else {
				int dataSize = datas.size();
				JSONObject data;
				HashMap<String, String> map;
				for(int i =0;i<dataSize;i++){
					map  = new HashMap<String,String>();
					data = datas.getJSONObject(i);
					Set<String> filenames = data.keySet();
					for (String key: filenames) {
						map.put(key,data.getString(key));
					}
					presenter.items.add(map);
				}
			}
			// The footer stays available while pageInfo reports another page and switches to
			// GONE_STATE after the last page.
			if (this.presenter.pageInfo.hasNextPage()) {
				this.presenter.listView
						.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
			} else {
				this.presenter.listView
						.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}

			this.presenter.adapter.notifyDataSetChanged();
		}



	}
}
