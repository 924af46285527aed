/*
 * Handles the business-hall query response. It parses the JSON, and on result key "0" it updates
 * the row count, sets the list footer to show whether more pages remain, and appends every
 * returned hall to resultItems. Any other key hides the footer and shows the server's message as a
 * warning.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class CampaignQueryCallback implements ResponseCallback {
	final AddrQueryCampaignActivity activity;

	CampaignQueryCallback(AddrQueryCampaignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String responseData) {
		// The response must hold a resultInfo object; its resultKey and resultValue decide the
		// branch and the toast text.
		JSONObject dataJson = JSONObject.parseObject(responseData);

		JSONObject reultInfo = dataJson.getJSONObject("resultInfo");

		String resultKey = reultInfo.getString("resultKey");
		String resultValue = reultInfo
				.getString("resultValue");
		if ("0".equalsIgnoreCase(resultKey)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					resultValue).show();
			JSONObject pageInfo = dataJson.getJSONObject("pageInfo");
			String rowCount = pageInfo.getString("rowCount");
			// A blank rowCount keeps the activity's previous total; a non-numeric one makes
			// Integer.valueOf throw.
			if (!StringUtil.isBlank(rowCount)) {
				activity.rowCount = Integer.valueOf(rowCount);
			}
			// More rows remain when the total exceeds the rows covered so far. For example,
			// rowCount 45 with pageNo 2 and pageSize 20 gives 45 > 40, so the footer resets for
			// loading; with pageNo 3, 45 > 60 is false and the footer is hidden.
			if (activity.rowCount > activity.pageNo * activity.pageSize) {
				activity.resultListView
						.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
			} else {
				activity.resultListView
						.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}
			JSONArray resultItems = dataJson
					.getJSONArray("businessHall");

			// Halls are appended, never replaced, so callers clear resultItems first for a new
			// search. Every field of each JSON object is copied as a string into its own map.
			if (resultItems != null && resultItems.size() > 0) {
				for (int i = 0; i < resultItems.size(); i++) {
					JSONObject item = resultItems.getJSONObject(i);
					Iterator<String> keys = item.keySet().iterator();
					HashMap<String, String> addrItem = new HashMap<String, String>();
					while (keys.hasNext()) {
						String key = keys.next();
						String value = item.getString(key);
						addrItem.put(key, value);
					}
					activity.resultItems.add(addrItem);
				}
			}
			activity.resultAdapter.notifyDataSetChanged();
		} else {
			// On failure the footer is hidden so no further page loads are offered.
			activity.resultListView
					.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,
					resultValue).show();
		}
	}
}
