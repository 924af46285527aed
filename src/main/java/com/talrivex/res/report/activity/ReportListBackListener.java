/*
 * Sends a tap on the report list's title back button to the activity's normal back handling.
 */
package com.talrivex.res.report.activity;

import android.view.View;

/**
 * <p>功能说明：返回事件</p>
 */
class ReportListBackListener implements View.OnClickListener
{
	final ReportListActivity activity;
	ReportListBackListener(ReportListActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.onBackPressed();
	}
}
