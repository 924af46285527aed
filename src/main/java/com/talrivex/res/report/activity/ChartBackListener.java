/*
 * Routes a tap on the chart screen's title back button to the activity's own back handling, so it
 * acts like the device back key.
 */
package com.talrivex.res.report.activity;

import android.view.View;

/**
 * <p>
 * 功能说明：返回事件
 * </p>
 */
class ChartBackListener implements View.OnClickListener {
	final ListChartFragmentActivity activity;

	ChartBackListener(ListChartFragmentActivity listchartfragmentactivity) {
		super();
		activity = listchartfragmentactivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
