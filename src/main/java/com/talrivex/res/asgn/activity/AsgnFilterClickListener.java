/*
 * Highlights the asgn filter, dims the calc filter, resets the fragment's run state and replaces
 * its query with one filter before reloading the list.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class AsgnFilterClickListener implements View.OnClickListener {
	final WorkOrderList4NMFragment fragment;
	AsgnFilterClickListener(
			WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.asgn.setBackgroundResource(R.drawable.title_bg80);
		fragment.calc.setBackgroundResource(R.drawable.background);
		// Clearing the query first, then setting isFirstRun and an empty operWoType, matches
		// CalcTabClickListener, which differs only in setting operWoType to "all" and in its
		// filter values.
		fragment.woQueryType.clear();
		fragment.isFirstRun = true;
		fragment.operWoType = "";
		// Because the list was just cleared, woQueryType now holds exactly one filter:
		// {atomRsId:"301", workItemType:"501"}.
		JSONObject wo = JsonMap.create().put("atomRsId", "301")
				.put("workItemType", "501").toJSONObject();
		fragment.woQueryType.add(wo); 
		fragment.refresh();
	}
}
