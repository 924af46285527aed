/*
 * Switches to the calc filter. It highlights calc, dims asgn, resets the run state and sets a
 * single filter before reloading the list.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class CalcTabClickListener implements View.OnClickListener {
	final WorkOrderList4NMFragment fragment;

	CalcTabClickListener(WorkOrderList4NMFragment workOrderList4NMFragment) {
		this.fragment = workOrderList4NMFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.calc.setBackgroundResource(R.drawable.title_bg80);
		fragment.asgn.setBackgroundResource(R.drawable.background);
		fragment.woQueryType.clear();
		fragment.isFirstRun = true;
		// operWoType becomes "all" here, while AsgnFilterClickListener sets it to the empty
		// string.
		fragment.operWoType = "all";
		// atomRsId carries "1202,1203" as one comma-joined string, so both values go out in a
		// single filter entry.
		JSONObject wo = JsonMap.create().put("atomRsId", "1202,1203")
				.put("workItemType", "201").toJSONObject();
		fragment.woQueryType.add(wo);
		fragment.refresh();
	}
}
