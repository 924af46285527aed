/*
 * Opens the detailed bar chart screen when the small bar chart is selected. It hands over the
 * dataset and label callback captured at construction. The keys series, renderer, chartType,
 * barChartType and callBack must match what the detail screen reads, so renaming one side alone
 * breaks the hand-off.
 */
package com.talrivex.res.report.activity;

import android.content.Intent;
import android.os.Bundle;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;

import com.talrivex.res.report.chart.ChartConfigurer;

class BarChartClickListener implements ChartConfigurer {

	final BarFragment fragment;

	final XYMultipleSeriesDataset dataSet;
	final BarLabelsNameChangedCallback callBack;

	BarChartClickListener(BarFragment barfragment,
			XYMultipleSeriesDataset xymultipleseriesdataset,
			BarLabelsNameChangedCallback labelsnamechangedcallback) {
		super();
		fragment = barfragment;
		dataSet = xymultipleseriesdataset;
		callBack = labelsnamechangedcallback;
	}

	/**
	 * 点击详情转入显示详情柱状图
	 */
	@Override
	public void onConfigure(AbstractChart chart, DefaultRenderer renderer) {
		// The renderer passed into this call is forwarded as is, and the bar subtype is always
		// Type.DEFAULT.
		Intent intent = new Intent(fragment.getActivity(), ChartDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("series", dataSet);
		bundle.putSerializable("renderer", renderer);
		bundle.putString("chartType", "Bar");
		bundle.putSerializable("barChartType", Type.DEFAULT);
		bundle.putSerializable("callBack", callBack);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
