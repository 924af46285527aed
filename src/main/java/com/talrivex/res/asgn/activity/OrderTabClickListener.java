/*
 * Switches to the order tab. It highlights order, dims the other four tabs, and replaces the
 * fragment's query with one filter before refreshing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class OrderTabClickListener implements View.OnClickListener {

	final WorkOrderList4NMFragment fragment;

	OrderTabClickListener(
			WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.order.setBackgroundResource(R.drawable.title_bg80);
		fragment.tel.setBackgroundResource(R.drawable.background);
		fragment.conf.setBackgroundResource(R.drawable.background);
		fragment.broad.setBackgroundResource(R.drawable.background);
		fragment.asgn.setBackgroundResource(R.drawable.background);
		// Clearing first keeps only this tab's filter. Otherwise earlier filters would stay in
		// woQueryType.
		fragment.woQueryType.clear();

		// The filter is {atomRsId:"301", workItemType:"503"}, which differs from the asgn tab only
		// in workItemType.
		JSONObject wo = JsonMap.create().put("atomRsId", "301")
				.put("workItemType", "503").toJSONObject();
		fragment.woQueryType.add(wo);
		fragment.refresh();
	}

}
