/*
 * Shows one chart full screen from objects passed as intent extras: "chartType" (Pie, Line or Bar,
 * case-insensitive) picks the branch, "series" and "renderer" carry the serialized dataset and
 * renderer, and the line and bar branches also take an axis-label callback from "callBack". Each
 * branch enables interaction on the renderer, builds the view through ChartViewFactory and adds it
 * to the layout_chart_detail container; with no extras or any other type the container stays
 * empty.
 */
package com.talrivex.res.report.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.talrivex.res.report.R;
import com.talrivex.res.report.chart.ChartView;
import com.talrivex.res.report.chart.MosGraphicalView;
import com.talrivex.res.report.chartbuilder.ChartViewFactory;
import com.talrivex.res.report.renderer.AxisLabelNameProvider;
import com.talrivex.res.report.renderer.XYBarChartRenderer;
import com.talrivex.res.report.renderer.XYLineChartRenderer;
import com.talrivex.res.report.renderer.XYPieChartRenderer;
import com.talrivex.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;

public class ChartDetailActivity extends BaseActivity {

	private ArrayList<HashMap<String, String>> mLstData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart_detail_activity);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_chart_detail);
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing is built; a missing "chartType" matches no branch.
		if (bundle != null) {
			String chartType = bundle.getString("chartType");
			if ("Pie".equalsIgnoreCase(chartType)) {
				CategorySeries categorySeries = (CategorySeries) bundle.getSerializable("series");
				// The extras must have been stored as these exact types; a mismatch throws
				// ClassCastException while the activity is created.
				XYPieChartRenderer xyPieChartRenderer = (XYPieChartRenderer) bundle.getSerializable("renderer");
				xyPieChartRenderer.setZoomEnabled(true);
				xyPieChartRenderer.setPanEnabled(true);
				MosGraphicalView barChartView = ChartViewFactory.createPieChart(this, categorySeries, xyPieChartRenderer);
				layout.addView(barChartView);
			} else if ("Line".equalsIgnoreCase(chartType)) {
				XYMultipleSeriesDataset multipleDataset = (XYMultipleSeriesDataset) bundle.getSerializable("series");
				XYLineChartRenderer lineChartRenderer = (XYLineChartRenderer) bundle.getSerializable("renderer");
				AxisLabelNameProvider labelNameProvider = (AxisLabelNameProvider) bundle.getSerializable("callBack");
				// The label callback travels as its own extra and is set on the renderer before
				// the view is created, so axis text uses it.
				lineChartRenderer.setLabelNameChangedCallback(labelNameProvider);
				ChartView barChartView = ChartViewFactory.createLineChart(this, multipleDataset, lineChartRenderer);
				layout.addView(barChartView);
			} else if ("Bar".equalsIgnoreCase(chartType)) {
				XYMultipleSeriesDataset multipleDataset = (XYMultipleSeriesDataset) bundle.getSerializable("series");
				XYBarChartRenderer barChartRenderer = (XYBarChartRenderer) bundle.getSerializable("renderer");
				AxisLabelNameProvider labelNameProvider = (AxisLabelNameProvider) bundle.getSerializable("callBack");
				barChartRenderer.setLabelNameChangedCallback(labelNameProvider);
				// Zoom and pan are enabled for the x axis only, so the y scale stays fixed.
				barChartRenderer.setZoomEnabled(true, false);
				barChartRenderer.setPanEnabled(true, false);
				// "barChartType" must hold a BarChart.Type value.
				ChartView barChartView = ChartViewFactory.createBarChart(this, multipleDataset, barChartRenderer, (BarChart.Type) bundle.get("barChartType"));
				barChartView.setPanEnabled(true);
				layout.addView(barChartView);
			}
		}
	}

}
