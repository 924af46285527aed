/*
 * Starts a new search when clicked: it takes the search view's text as the query number and
 * restarts the fragment's list query from page 1 with a single filter.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;

class SearchQueryClickListener implements android.view.View.OnClickListener {
	final EditSearchView searchView;
	final FetchList4NMFragment fragment;

	SearchQueryClickListener(FetchList4NMFragment fragment,
			EditSearchView searchView) {
		this.fragment = fragment;
		this.searchView = searchView;
	}

	@Override
	public void onClick(View view) {
		fragment.queryNumber = StringUtil.asString(searchView.getText());
		fragment.woQueryType.clear();
		fragment.operWoType = "resConfirm";
		// This replaces any earlier filters with the one atomRsId 301 / workItemType 501 pair, the
		// same pair that WorkItemClickListener opens in ResWorkItemDetailActivity.
		JSONObject queryType = JsonMap.create().put("atomRsId", "301").put(
				"workItemType", "501").toJSONObject();
		fragment.woQueryType.add(queryType);
		fragment.mDataList.clear();
		fragment.mPageNo = 1;
		fragment.isFirstRun = true;
		fragment.queryFetchData();
	}
}
