/*
 * Opens the detail screen for a tapped table row, pairing the header row's names with that row's
 * values.
 */
package com.talrivex.res.report.activity;

import android.content.Intent;

import java.io.Serializable;

import com.talrivex.res.report.chart.OnIndexChangedListener;

class ChartRowClickListener implements OnIndexChangedListener {
	final ListChartFragmentActivity activity;

	/**
	 * 点击表格行监听器
	 */
	ChartRowClickListener(ListChartFragmentActivity listchartfragmentactivity) {
		super();
		activity = listchartfragmentactivity;
	}

	@Override
	public void onIndexChanged(int index) {
		// Row 0 is the header built from column names, so tapping it opens nothing.
		if (index != 0) {
			Intent intent = new Intent(activity, TableDetailsActivity.class);
			intent.putExtra("labelName", (Serializable) activity.mLstData
					.get(0));
			intent.putExtra("labelValue", (Serializable) activity.mLstData
					.get(index));
			activity.startActivity(intent);
		}
	}
}
