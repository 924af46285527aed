/*
 * Builds a line chart from the same report-map layout that BarFragment reads and shows it in a
 * vertical LinearLayout created in onCreateView. update stores a new map and rebuilds at once;
 * onCreateView builds only when a non-empty map is already stored. Unlike the bar chart, points
 * sit at x = 0..n-1 over an axis from 0 to n, each series uses filled circle markers, and
 * selections go to a LineChartClickListener. Exceptions while building are logged and skip the
 * rest of the build.
 */
package com.talrivex.res.report.activity;

import android.annotation.SuppressLint;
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
import com.talrivex.res.report.factory.LineRendererFactory;
import com.talrivex.res.report.renderer.XYLineChartRenderer;
import com.talrivex.ui.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 线形图展示Fragment
 */
@SuppressLint("ValidFragment")
public class LineFragment extends Fragment implements Serializable, Observer {
	/**
	 * Set only by update; holds "legend", "XNAME", "title", "labels", "yMax", an optional
	 * "PieChart" and one value list per legend column key.
	 */
	private HashMap<String, Object> mReportData;
	private LinearLayout layout;

	public LineFragment() {
	}

	/**
	 * Overrides Fragment.onCreateView; the inflater and container go unused because the layout is
	 * built in code.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = new LinearLayout(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(layoutParams);
		if (mReportData != null && mReportData.size() > 0) {
			initReport();
		}
		return layout;
	}

	/**
	 * Styles an XYLineChartRenderer from LineRendererFactory, creates one XYSeries per plotted
	 * legend entry and swaps the new ChartView into the layout.
	 */
	private void initReport() {
		try {
			LineRendererFactory lr = new LineRendererFactory();
			ArrayList<HashMap<String, String>> lstLegend = (ArrayList<HashMap<String, String>>) mReportData
					.get("legend");
			ArrayList<String> lstData = (ArrayList<String>) mReportData.get("XNAME");
			String chartName = mReportData.get("title") != null ? mReportData.get("title")
					.toString() : "";

			XYLineChartRenderer lineChartRenderer = lr.createLineRenderer(chartName);
			lineChartRenderer.setChartWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			lineChartRenderer.setChartHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// Missing or empty "labels" or "yMax" become 0; non-numeric text throws
			// NumberFormatException, logged by the catch.
			Integer labelCount = Integer.valueOf(StringUtil.isEmpty(mReportData.get("labels")) ? "0"
					: mReportData.get("labels").toString());
			lineChartRenderer.setYLabels(labelCount);
			// 设置y轴的最小值
			lineChartRenderer.setYAxisMin(0);
			// 设置y轴的最大值
			lineChartRenderer
					.setYAxisMax(Integer.valueOf(StringUtil.isEmpty(mReportData.get("yMax")) ? "0"
							: mReportData.get("yMax").toString()));
			// 设置x轴的方向
			lineChartRenderer.setXLabelsAngle(20);

			// With n names the axis runs 0..n with n ticks, e.g. 4 names give ticks over 0..4 and
			// points at 0..3; the callback names only integral ticks below n.
			lineChartRenderer.setXLabels(lstData.size());
			// 设置x轴的最小值
			lineChartRenderer.setXAxisMin(0);
			// 设置x轴的最大值
			lineChartRenderer.setXAxisMax(lstData.size());

			lineChartRenderer.setZoomEnabled(false, false);
			lineChartRenderer.setPanEnabled(false);

			LineLabelsNameChangedCallback labelsNameChangedCallback = new LineLabelsNameChangedCallback();
			labelsNameChangedCallback.setData(lstData);
			lineChartRenderer.setLabelNameChangedCallback(labelsNameChangedCallback);

			XYMultipleSeriesDataset multipleDataset = new XYMultipleSeriesDataset();
			// 临时的数据
			XYSeries lineSeries = null;
			List<XYSeries> dataList = new ArrayList<XYSeries>();

			for (int j = 0; j < lstLegend.size(); j++) {
				HashMap<String, String> LegendMap = lstLegend.get(j);
				// Without a "PieChart" key every legend entry is plotted; with it only the first
				// entry is plotted and the loop stops.
				if (!mReportData.containsKey("PieChart")) {
					lineSeries = new XYSeries(LegendMap.get("name"));
					ArrayList<String> columnData = (ArrayList<String>) mReportData.get(LegendMap
							.get("column"));
					for (int i = 0; i < columnData.size(); i++) {
						// x is the zero-based list index, matching LineLabelsNameChangedCallback,
						// which reads name index x directly.
						lineSeries.add(i, Integer.valueOf(columnData.get(i)));
					}
					dataList.add(lineSeries);
					// Each series gets a filled CIRCLE marker, annotation text size 24 and line
					// width 3; renderers are added in series order, so renderer k styles series k.
					XYSeriesRenderer linesRenderer = lr.createLineSeriesRenderer(
							Color.parseColor(LegendMap.get("color")), PointStyle.CIRCLE, 24, 3);
					lineChartRenderer.addSeriesRenderer(linesRenderer);
				} else {
					lineSeries = new XYSeries(LegendMap.get("name"));
					ArrayList<String> columnData = (ArrayList<String>) mReportData.get(LegendMap
							.get("column"));
					for (int i = 0; i < columnData.size(); i++) {
						lineSeries.add(i, Integer.valueOf(columnData.get(i)));
					}
					dataList.add(lineSeries);
					XYSeriesRenderer linesRenderer = lr.createLineSeriesRenderer(
							Color.parseColor(LegendMap.get("color")), PointStyle.CIRCLE, 24, 3);
					lineChartRenderer.addSeriesRenderer(linesRenderer);
					break;
				}
			}
			multipleDataset.addAllSeries(dataList);
			LineChartClickListener pointListener = new LineChartClickListener(this,
					multipleDataset, labelsNameChangedCallback);
			ChartView lineChartView = ChartViewFactory.createLineChart(getActivity(),
					multipleDataset, lineChartRenderer);
			lineChartView.setPanEnabled(true);
			lineChartView.setOnSelectionListener(pointListener);
			// Clearing first keeps only one chart in the layout across rebuilds.
			layout.removeAllViews();
			layout.addView(lineChartView);
			layout.invalidate();
		} catch (Exception e) {
			Log.e("LineFragment", "Failed to build line chart from report data", e);
		}

	}

	/**
	 * The cast runs outside the try, so data must be a HashMap<String, Object>.
	 */
	public void update(Observable observable, Object data) {
		mReportData = (HashMap<String, Object>) data;
		initReport();
	}

}
