/*
 * Switches the work-order list to the resource-confirm tab. It highlights the tapped tab and
 * resets the other one. It replaces the fragment's query filters with a single filter, marks the
 * next load as a first run and reloads the list.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class ObdTabClickListener implements android.view.View.OnClickListener {
	final LinearLayout selectedTab;
	final LinearLayout otherTab;
	final FetchList4NMFragment fragment;

	ObdTabClickListener(FetchList4NMFragment fragment,
			LinearLayout selectedTab, LinearLayout otherTab) {
		this.fragment = fragment;
		this.selectedTab = selectedTab;
		this.otherTab = otherTab;
	}

	@Override
	public void onClick(View view) {
		selectedTab.setBackgroundResource(R.drawable.title_bg80);
		otherTab.setBackgroundResource(R.drawable.background);
		// The filter list is cleared before adding, so repeated taps never stack duplicate
		// filters.
		fragment.woQueryType.clear();
		fragment.operWoType = "resConfirm";
		JSONObject queryType = JsonMap.create().put("atomRsId", "301")
				.put("workItemType", "501").toJSONObject();
		fragment.woQueryType.add(queryType);
		// The fragment state is set before refresh() so that the reload sees the new filter and
		// the first-run flag.
		fragment.isFirstRun = true;
		fragment.refresh();
	}
}
