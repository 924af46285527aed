/*
 * Switches to the asgn tab in a strip of five. It highlights asgn, gives the other four tabs the
 * plain background, and replaces the fragment's query filters with a single entry before
 * refreshing the list.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class AsgnTabClickListener implements View.OnClickListener {
	final WorkOrderList4NMFragment fragment;

	AsgnTabClickListener(WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.asgn.setBackgroundResource(R.drawable.title_bg80);
		fragment.tel.setBackgroundResource(R.drawable.background);
		fragment.conf.setBackgroundResource(R.drawable.background);
		fragment.broad.setBackgroundResource(R.drawable.background);
		fragment.order.setBackgroundResource(R.drawable.background);
		// Clearing first keeps woQueryType to one filter. Without it, filters from earlier tab
		// clicks would pile up and all be sent together.
		fragment.woQueryType.clear();

		JSONObject wo = JsonMap.create().put("atomRsId", "301")
				.put("workItemType", "501").toJSONObject();
		fragment.woQueryType.add(wo);
		// The refresh comes after the filter is added, so the reload uses the new filter.
		fragment.refresh();
	}
}
