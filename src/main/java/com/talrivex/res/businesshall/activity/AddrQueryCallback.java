/*
 * Handles the JSON reply of a paged address query. On success it shows the server message, updates
 * the activity's total row count and footer state, appends each returned record to the activity's
 * results as a string map, and refreshes the adapter. Any other result key hides the footer and
 * shows the message as a warning. It reads and writes the activity's totalCount, currentPage,
 * pageSize, results, listView and adapter fields directly.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class AddrQueryCallback implements ResponseCallback {

	final AddrQueryCampaignActivity activity;

	AddrQueryCallback(AddrQueryCampaignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {

		JSONObject obj = JSONObject.parseObject(response);
		JSONObject resultInfo = obj.getJSONObject("resultInfo");
		String key = resultInfo.getString("resultKey");
		String value = resultInfo.getString("resultValue");
		// Success is a resultKey of "0", compared without regard to case.
		if ("0".equalsIgnoreCase(key)) {
			AlertDialog.makeToast(activity, MsgType.INFO, value).show();
			String rowCount = obj.getJSONObject("pageInfo").getString("rowCount");
			if (!StringUtil.isEmpty(rowCount)) {
				// An empty rowCount leaves the previous totalCount in place.
				activity.totalCount = Integer.valueOf(rowCount);
			}
			// The footer stays active only while rows remain beyond currentPage × pageSize. For
			// example, 45 total at page 2 of size 20 gives 45 > 40, so the footer resets; 40 total
			// hides it.
			if (activity.totalCount > activity.currentPage
					* activity.pageSize) {
				activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			} else {
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);

			}

			JSONArray jsonArray = obj.getJSONArray("businessHall");
			if (null != jsonArray && jsonArray.size() > 0) {
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject params = jsonArray.getJSONObject(i);
					// Every field of the record is copied as a string, so each map holds whatever
					// keys the server sent.
					Iterator<String> iterator = params.keySet().iterator();
					HashMap<String, String> paramMap = new HashMap<String, String>();
					String paramKey;
					while (iterator.hasNext()) {
						paramKey = iterator.next();
						paramMap.put(paramKey,
								params.getString(paramKey));
					}

					activity.results.add(paramMap);
				}
			}

			activity.adapter.notifyDataSetChanged();
		} else {
			activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			AlertDialog.makeToast(activity, MsgType.WARN, value).show();
		}
	}
}
