/*
 * Handles a level-7 query response, whether from a name search or from a children listing. Rows
 * from result_data are converted to string maps and appended to the page's items, after any
 * earlier pages. The total from page_info decides whether the footer offers another page.
 * resp_code is checked only after rows are appended, and the adapter is notified at the end of
 * every path.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class AddrLevel7ResultCallback implements ResponseCallback {
	
	final AddrLevel7Page page;

	AddrLevel7ResultCallback(AddrLevel7Page page) {
		this.page = page;
	}

	@Override
	public void onComplete(String jsonGrid) {
		JSONObject jsonResult = JSON.parseObject(jsonGrid);

		// These stay empty when result_info is missing, so the response is then treated as a
		// failure.
		String resp_code = "";
		String resp_desc = "";

		JSONObject result_info = jsonResult
				.getJSONObject("result_info");
		if (result_info != null) {
			resp_code = result_info
					.getString("resp_code");
			resp_desc = result_info
					.getString("resp_desc");
		}

		JSONArray result_data = jsonResult
				.getJSONArray("result_data");

		// Returning here skips page_info, so a missing or empty result_data leaves the stored
		// count unchanged.
		if (result_data == null || result_data.size() < 1) {
			page.listView.setFooterBarState(FooterBarState.GONE_STATE);
			AlertDialog.makeToast(page.activity,
					MsgType.INFO, "查询数据为空！").show();
			page.adapter.notifyDataSetChanged();
			return;
		}

		for (int i = 0; result_data != null && i < result_data.size(); i++) {
			JSONObject item = result_data.getJSONObject(i);
			Iterator<String> it = item.keySet().iterator();
			HashMap<String, String> map = new HashMap<String, String>();
			while (item != null && it.hasNext()) {
				String key = it.next();
				// getString keeps every value as text, so numeric ids and nested objects reach the
				// adapter as strings.
				map.put(key, item.getString(key));
			}
			page.items.add(map);
		}

		JSONObject page_info = jsonResult.getJSONObject("page_info");
		if (page_info != null) {
			page.pageInfo7.setCount(ValueConverter.toInt(page_info.getString("count")));
		}

		// Any resp_code other than "0", including null, hides the footer and shows a no-results
		// toast. The rows already appended stay in items.
		if (!"0".equalsIgnoreCase(resp_code)) {
			page.listView.setFooterBarState(FooterBarState.GONE_STATE);
			AlertDialog.makeToast(page.activity,
					MsgType.INFO, "无查询结果").show();
		} else {
			// Page 3 of size 10 with count 25 gives 30 > 25, so the footer is hidden. Page 2 with
			// count 20 gives 20, which reaches the count, so it is hidden as well.
			if((page.pageInfo7.getPageNo() * page.pageInfo7.getPageSize()) >= page.pageInfo7.getCount()){
				page.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}else {
				// Page 2 of size 10 with count 35 gives 20 < 35, so the footer is reset so the
				// next page can be loaded.
				page.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
		}

		page.adapter.notifyDataSetChanged();
	}

}
