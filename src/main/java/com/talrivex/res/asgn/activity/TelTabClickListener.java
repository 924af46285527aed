/*
 * Switches to the tel tab. It highlights tel, dims the other four tabs, and replaces the
 * fragment's query with one filter before refreshing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class TelTabClickListener implements View.OnClickListener {
	final WorkOrderList4NMFragment fragment;

	TelTabClickListener(WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.tel.setBackgroundResource(R.drawable.title_bg80);
		fragment.broad.setBackgroundResource(R.drawable.background);
		fragment.conf.setBackgroundResource(R.drawable.background);
		fragment.asgn.setBackgroundResource(R.drawable.background);
		fragment.order.setBackgroundResource(R.drawable.background);
		fragment.woQueryType.clear();
		// The filter is {atomRsId:"203", workItemType:"1201"}. The broad tab shares this
		// workItemType with atomRsId "201".
		JSONObject wo = JsonMap.create().put("atomRsId", "203")
				.put("workItemType", "1201").toJSONObject();
		fragment.woQueryType.add(wo);
		fragment.refresh();
	}
}
