/*
 * Applies a filter panel result. It first resets the sort type and work-order type to APPL_DATE
 * and OBD, replaces them with the sort and woFlag entries when present, clears the rows, returns
 * to page one and reloads.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.view.SwitchGroupCallback;

import java.util.HashMap;

class SortFilterListener implements SwitchGroupCallback {
	final FetchList4HBFragment fragment;

	SortFilterListener(FetchList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(HashMap<String, String> result) {
		fragment.sortType = "APPL_DATE";
		fragment.woType = "OBD";
		// 处理排序类型
		if (result.containsKey("sort"))
			fragment.sortType = result.get("sort");
		// 处理查询工单类型
		if (result.containsKey("woFlag"))
			fragment.woType = result.get("woFlag");
		// Only the rows and page are reset here; the counters keep their values until the reply
		// overwrites them.
		fragment.dataLst.clear();
		fragment.mPageNo = 1;
		fragment.queryFetchList(); // 排序变动 重新加载工单列表
	}

}
