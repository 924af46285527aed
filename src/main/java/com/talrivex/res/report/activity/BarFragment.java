/*
 * Builds a bar chart from a report-data map and shows it inside a vertical LinearLayout that the
 * fragment creates itself. Data arrives through the Observer callback update, which stores the map
 * and rebuilds at once; onCreateView also builds when a map was stored before the view existed.
 * initReport reads "legend", "XNAME", "title", "labels", "yMax" and one value column per legend
 * entry, configures the renderer, fills the dataset and swaps the new chart view into the layout.
 * An exception before that swap is logged and leaves the previous chart in place.
 */
package com.talrivex.res.report.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.report.chart.ChartView;
import com.talrivex.res.report.chartbuilder.ChartViewFactory;
import com.talrivex.res.report.factory.BarRendererFactory;
import com.talrivex.res.report.renderer.XYBarChartRenderer;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 柱状图的条形图表展示类
 */
@SuppressLint("ValidFragment")
public class BarFragment extends Fragment implements Observer {
	/**
	 * Last report map received through update; it is null until the first update, so onCreateView
	 * builds nothing before then.
	 */
	private HashMap<String, Object> mReportData;
	/**
	 * Container returned from onCreateView; every successful build clears it and adds exactly one
	 * chart view.
	 */
	private LinearLayout layout;
	private Context context;

	public BarFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = new LinearLayout(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(layoutParams);
		// An empty map is treated like no data, so the fragment shows an empty layout until update
		// supplies a report.
		if (mReportData != null && mReportData.size() > 0) {
			initReport();
		}
		return layout;
	}

	/**
	 * Reads mReportData, styles an XYBarChartRenderer from BarRendererFactory, builds one XYSeries
	 * per plotted legend entry and installs a new ChartView with a BarChartClickListener. A value
	 * of the wrong type fails its cast inside the try and is only logged.
	 */
	private void initReport() {
		try {
			BarRendererFactory br = new BarRendererFactory();
			ArrayList<HashMap<String, String>> lstLegend = (ArrayList<HashMap<String, String>>) mReportData.get("legend");
			// XNAME holds the x-axis names in display order; its size n sets the x range and the
			// tick count below.
			ArrayList<String> lstData = (ArrayList<String>) mReportData.get("XNAME");
			// 获取chartName
			String chartName = mReportData.get("title") != null ? mReportData.get("title").toString() : "";

			XYBarChartRenderer barChartRenderer = br.createBarRenderer(chartName);
			barChartRenderer.setChartWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			barChartRenderer.setChartHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			// A missing or empty "labels" value gives 0; non-numeric text throws
			// NumberFormatException, which the catch below logs.
			Integer labelCount = Integer.valueOf(StringUtil.isEmpty(mReportData.get("labels")) ? "0" : mReportData.get("labels").toString());
			barChartRenderer.setYLabels(labelCount);
			// 设置y轴的最小值
			barChartRenderer.setYAxisMin(0);
			// 设置y轴的最大值
			barChartRenderer.setYAxisMax(Integer.valueOf(StringUtil.isEmpty(mReportData.get("yMax")) ? "0" : mReportData.get("yMax").toString()));

			barChartRenderer.setXLabelsAngle(20);
			// With n names the axis runs from just below 0 to n+1 and asks for (n+1)*2 ticks, e.g.
			// 5 names give 12 ticks over 0..6; ticks on non-integer values get empty text from the
			// callback, so only the bar positions 1..5 are named.
			barChartRenderer.setXLabels((lstData.size() + 1) * 2);
			barChartRenderer.setXAxisMin(-0.001);
			// 设置x轴的最大值
			barChartRenderer.setXAxisMax(lstData.size() + 1);

			barChartRenderer.setZoomEnabled(false, false);
			barChartRenderer.setPanEnabled(false);

			// The same callback object gives the renderer its axis text and is handed to the click
			// listener below.
			BarLabelsNameChangedCallback barLstener = new BarLabelsNameChangedCallback();
			barLstener.setData(lstData);
			barChartRenderer.setLabelNameChangedCallback(barLstener);

			XYMultipleSeriesDataset multipleDataset = new XYMultipleSeriesDataset();
			List<XYSeries> dataList = new ArrayList<XYSeries>();

			for (int j = 0; j < lstLegend.size(); j++) {
				HashMap<String, String> LegendMap = lstLegend.get(j);
				XYSeries barSeries = null;
				
				// Without a "PieChart" key every legend entry becomes its own series; with the key
				// only the first entry is plotted, the bar padding is set to 10 and the loop
				// stops.
				if (!mReportData.containsKey("PieChart")) {
					barSeries = new XYSeries(LegendMap.get("name"));
					ArrayList<String> columnData = (ArrayList<String>) mReportData.get(LegendMap.get("column"));
					for (int i = 0; i < columnData.size(); i++) {
						// Bars sit at x = 1..size, one past the list index, which matches the
						// callback reading name index x-1; each value must parse as an int or the
						// build is abandoned.
						barSeries.add(i + 1, Integer.valueOf(columnData.get(i)));
					}
					dataList.add(barSeries);
					// Renderers are appended in the same iteration as their series, so renderer k
					// styles series k; Color.parseColor throws on an unrecognised color string.
					XYSeriesRenderer linesRenderer = br.createBarSeriesRenderer(Color.parseColor(LegendMap.get("color")));
					barChartRenderer.addSeriesRenderer(linesRenderer);
				} else {
					barSeries = new XYSeries(LegendMap.get("name"));
					ArrayList<String> columnData = (ArrayList<String>) mReportData.get(LegendMap.get("column"));
					for (int i = 0; i < columnData.size(); i++) {
						barSeries.add(i + 1, Integer.valueOf(columnData.get(i)));
					}
					dataList.add(barSeries);
					XYSeriesRenderer linesRenderer = br.createBarSeriesRenderer(Color.parseColor(LegendMap.get("color")));
					barChartRenderer.addSeriesRenderer(linesRenderer);
					barChartRenderer.setBarWithPadding(10);
					break;
				}
			}
			// Series enter the dataset in legend order, the same order the renderers were added.
			multipleDataset.addAllSeries(dataList);

			// 获取控件视图
			BarChartClickListener pointListener = new BarChartClickListener(this, multipleDataset, barLstener);
			ChartView barChartView = ChartViewFactory.createBarChart(getActivity(), multipleDataset, barChartRenderer, BarChart.Type.DEFAULT);
			barChartView.setPanEnabled(true);
			barChartView.setOnSelectionListener(pointListener);
			// 清空画布
			layout.removeAllViews();
			// 添加视图
			layout.addView(barChartView);
			// requestLayout and invalidate ask for the swapped-in chart to be measured and drawn
			// again.
			layout.requestLayout();
			layout.invalidate();
		} catch (Exception e) {
			Log.e("BarFragment", "Failed to build bar chart from report data", e);
		}
	}

	/**
	 * The cast runs outside the try, so data must be a HashMap<String, Object>; each call rebuilds
	 * the whole chart from the new map.
	 */
	public void update(Observable observable, Object data) {
		mReportData = (HashMap<String, Object>) data;
		initReport();
	}

}
