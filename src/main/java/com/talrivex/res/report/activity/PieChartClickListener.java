/*
 * Opens the detailed pie chart screen when the small pie chart is selected. It sends the
 * fragment's category series and the renderer given to the call under the keys series and
 * renderer, with chartType "Pie".
 */
package com.talrivex.res.report.activity;

import android.content.Intent;
import android.os.Bundle;

import org.achartengine.chart.AbstractChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

import com.talrivex.res.report.chart.ChartConfigurer;

class PieChartClickListener implements ChartConfigurer {

	final PieFragment fragment;

	final CategorySeries series;

	PieChartClickListener(PieFragment piefragment, CategorySeries categoryseries) {
		super();
		fragment = piefragment;
		series = categoryseries;
	}

	/**
	 * 点击饼状图进入详情
	 */
	@Override
	public void onConfigure(AbstractChart chart, DefaultRenderer renderer) {
		Intent intent = new Intent(fragment.getActivity(), ChartDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("series", series);
		bundle.putSerializable("renderer", renderer);
		// No callBack extra is added here, because slice names travel inside the series.
		bundle.putString("chartType", "Pie");
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
