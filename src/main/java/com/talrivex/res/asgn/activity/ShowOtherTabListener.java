/*
 * Switches the fragment to another tab when clicked: it highlights selectedTab, resets otherTab's
 * background, and reloads with an atomRsId "1202,1203" / workItemType 201 filter under operWoType
 * "all".
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class ShowOtherTabListener implements android.view.View.OnClickListener {
	final LinearLayout selectedTab;
	final LinearLayout otherTab;
	final FetchList4NMFragment fragment;

	ShowOtherTabListener(FetchList4NMFragment fragment,
			LinearLayout selectedTab, LinearLayout otherTab) {
		this.fragment = fragment;
		this.selectedTab = selectedTab;
		this.otherTab = otherTab;
	}

	@Override
	public void onClick(View view) {
		selectedTab.setBackgroundResource(R.drawable.title_bg80);
		otherTab.setBackgroundResource(R.drawable.background);
		fragment.woQueryType.clear();
		fragment.isFirstRun = true;
		fragment.operWoType = "all";
		JSONObject queryType = JsonMap.create().put("atomRsId", "1202,1203")
				.put("workItemType", "201").toJSONObject();
		fragment.woQueryType.add(queryType);
		// The filter list, isFirstRun and operWoType are all set before refresh, so they are
		// already in place when it runs.
		fragment.refresh();
	}
}
