/*
 * Opens the chart screen for a tapped child report, passing its id, name and type from rightItems.
 * Request code 1 lets this activity receive a result when that screen returns.
 */
package com.talrivex.res.report.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RightItemClickListener implements AdapterView.OnItemClickListener
{
	final ReportListActivity activity;
	
	RightItemClickListener(ReportListActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent(activity,ListChartFragmentActivity.class);
		intent.putExtra("id",activity.rightItems.get(position).get("id") );
		intent.putExtra("name",activity.rightItems.get(position).get("name") );
		intent.putExtra("type",activity.rightItems.get(position).get("type") );
		activity.startActivityForResult(intent, 1);
	}
}
