/*
 * Handles one page of the cover query reply. On a "0" resultKey it updates the total count, sets
 * the list footer, appends each returned row to the fragment's items and redraws the list. Any
 * other key hides the footer and shows resultValue as a warning.
 */
package com.talrivex.res.manage.address.query;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.RmsListView;

import java.util.HashMap;
import java.util.Iterator;

class QueryCallback implements ResponseCallback {
	final ResCoverFragment fragment;
	QueryCallback(ResCoverFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onComplete(String jsonData) {
		JSONObject homePageJsonObj = JSONObject.parseObject(jsonData);
		JSONObject tempObj = homePageJsonObj
				.getJSONObject("resultInfo");
		String resultKey = tempObj.getString("resultKey");
		String resultValue = tempObj.getString("resultValue");

		if ("0".equalsIgnoreCase(resultKey)) {
			String rowCount = homePageJsonObj.getJSONObject("pageInfo")
					.getString("rowCount");
			// When rowCount is empty, the count from earlier pages is kept.
			if (!StringUtil.isEmpty(rowCount)) {
				fragment.coverPageInfo.setCount(Integer.valueOf(rowCount));
			}

			// With pageNo 1 and page size 15, a count of 40 exceeds 15, so the footer is reset for
			// more loading; a count of 15 does not, so it is hidden.
			if (fragment.coverPageInfo.getCount() > fragment.coverPageInfo.getPageNo()
					* fragment.coverPageInfo.getPageSize()) {
				((RmsListView) fragment.getListView())
						.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
			} else {
				((RmsListView) fragment.getListView())
						.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}
			JSONArray jsonArray = homePageJsonObj.getJSONArray("resCover");
			if (jsonArray != null && jsonArray.size() > 0) {
				int size = jsonArray.size();
				for (int i = 0; i < size; i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// Every field of the row is copied into a string map under its own key.
					Iterator<String> iterator = jsonObj.keySet().iterator();
					HashMap<String, String> item = new HashMap<>();
					while (iterator.hasNext()) {
						String key = iterator.next();
						String value = jsonObj.getString(key);
						item.put(key, value);
					}
					// Rows are appended, so pages build up until resetData clears the items.
					fragment.items.add(item);
				}
			}
			fragment.adapter.notifyDataSetChanged();
		} else {
			((RmsListView) fragment.getListView())
					.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			AlertDialog.makeToast(fragment.activity, AlertDialog.MsgType.WARN,
					resultValue).show();
		}
	}
}
