/*
 * Replaces the fragment's query filters with the single entry {atomRsId:"301", workItemType:"504"}
 * and refreshes. Unlike the other tab listeners, it leaves every tab background unchanged.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.JsonMap;

class WoResTabClickListener implements View.OnClickListener {

	final WorkOrderList4NMFragment fragment;

	WoResTabClickListener(
			WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onClick(View v) {
		// Clearing first means only this filter is sent on the refresh.
		fragment.woQueryType.clear();
		JSONObject wo = JsonMap.create().put("atomRsId", "301")
				.put("workItemType", "504").toJSONObject();
		fragment.woQueryType.add(wo);
		fragment.refresh();
	}

}
