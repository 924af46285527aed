/*
 * Opens the detailed line chart screen when the small line chart is selected. It passes the
 * dataset and label callback captured at construction together with the renderer given to the
 * call. The keys series, renderer, chartType and callBack must match what the detail screen reads.
 */
package com.talrivex.res.report.activity;

import android.content.Intent;
import android.os.Bundle;

import org.achartengine.chart.AbstractChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;

import com.talrivex.res.report.chart.ChartConfigurer;

class LineChartClickListener implements ChartConfigurer {

	final LineFragment fragment;

	final XYMultipleSeriesDataset dataSet;
	final LineLabelsNameChangedCallback callBack;

	LineChartClickListener(LineFragment linefragment,
			XYMultipleSeriesDataset xymultipleseriesdataset,
			LineLabelsNameChangedCallback labelsnamechangedcallback) {
		super();
		fragment = linefragment;
		dataSet = xymultipleseriesdataset;
		callBack = labelsnamechangedcallback;
	}

	/**
	 * 点击详情转入显示详情的折线图
	 */
	@Override
	public void onConfigure(AbstractChart chart, DefaultRenderer renderer) {
		Intent intent = new Intent(fragment.getActivity(), ChartDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("series", dataSet);
		bundle.putSerializable("renderer", renderer);
		// Unlike the bar listener, this one adds no barChartType extra.
		bundle.putString("chartType", "Line");
		bundle.putSerializable("callBack", callBack);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
