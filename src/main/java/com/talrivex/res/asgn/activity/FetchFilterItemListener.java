/*
 * Applies a chosen filter item. The sort and type filter are reset first, then one of them is set,
 * and the list reloads from page 1.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.view.FilterValueCallback;

class FetchFilterItemListener implements FilterValueCallback {
	final FetchList4NMFragment fragment;

	FetchFilterItemListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChosen(String label, String value, int i) {
		fragment.woQueryType = new JSONArray();
		fragment.actType = "";
		fragment.sort = "asc";
		// If the label is either of the two escaped sort labels, value is taken as the sort order;
		// any other label means a type filter.
		if (label.equals("\u5347\u5E8F") || label.equals("\u964D\u5E8F")) {
			fragment.sort = value;
		} else {
			// value has the form "workItemType-atomRsId"
			JSONObject queryType = new JSONObject();
			// For example, value "3-12" gives workItemType "3" and atomRsId "12".
			String parts[] = value.split("-");
			queryType.put("workItemType", parts[0]);
			queryType.put("atomRsId", parts[1]);
			fragment.woQueryType.add(queryType);
		}
		fragment.mDataList.clear();
		fragment.mPageNo = 1;
		fragment.queryFetchData();
	}
}
