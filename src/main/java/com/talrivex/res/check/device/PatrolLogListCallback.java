/*
 * Parses a cpnCommonQuery reply for PatrolLogListPresenter: each result row is copied into the
 * owner's items as a string map, the pageInfo totals are updated, and the list footer is set from
 * whether another page remains.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

/**
 * Appends one page of patrol logs (result_data, page_info, result_info) to the list.
 */
class PatrolLogListCallback implements ResponseCallback {
	final PatrolLogListPresenter owner;

	PatrolLogListCallback(PatrolLogListPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String data) {
		JSONObject result = JSON.parseObject(data);
		ListView4C listView = (ListView4C) owner.view.getListView4C();
		JSONObject resultInfo = result.getJSONObject("result_info");
		// A missing result_info counts as success. Only a resp_code other than "0" stops here,
		// which hides the footer and shows resp_desc.
		if (resultInfo != null && !"0".equalsIgnoreCase(resultInfo.getString("resp_code"))) {
			listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO,
					resultInfo.getString("resp_desc")).show();
			return;
		}
		JSONArray array = result.getJSONArray("result_data");
		// An empty page also hides the footer, so loading stops there. Rows already in items from
		// earlier pages stay.
		if (array == null || array.isEmpty()) {
			listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
			return;
		}
		for (int i = 0; i < array.size(); i++) {
			JSONObject object = array.getJSONObject(i);
			HashMap<String, String> map = new HashMap<String, String>();
			for (String key : object.keySet()) {
				map.put(key, object.getString(key));
			}
			owner.items.add(map);
		}
		JSONObject page = result.getJSONObject("page_info");
		if (page != null) {
			// Without page_info the totals keep their previous values, and hasNextPage below
			// decides from those.
			owner.pageInfo.setCount(ValueConverter.toInt(page.getString("count")));
			owner.pageInfo.setPageCount(ValueConverter.toInt(page.getString("page_count")));
		}
		owner.adapter.notifyDataSetChanged();
		listView.setFooterBarState(owner.pageInfo.hasNextPage()
				? ListView4C.FooterBarState.RESET_STATE : ListView4C.FooterBarState.GONE_STATE);
	}
}
