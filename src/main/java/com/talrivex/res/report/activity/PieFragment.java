/*
 * Draws a pie chart from the report map published by the chart screen. update stores the map and
 * rebuilds the chart. onCreateView builds the container and draws from any map already received.
 * Each matching legend entry becomes one slice, named by its xname, valued from its column's list
 * and colored by its color field.
 */
package com.talrivex.res.report.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.report.chart.MosGraphicalView;
import com.talrivex.res.report.factory.PieRendererFactory;
import com.talrivex.res.report.chartbuilder.ChartViewFactory;
import com.talrivex.res.report.renderer.XYPieChartRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PieFragment extends Fragment implements Observer {
	/** 图表布局 */
	private LinearLayout layout;
	/** 报表数据集 */
	private HashMap<String, Object> mReportData;

	/**
	 * 根据报表数据初始化报表
	 */
	private void initReport() {

		// Any exception, such as a missing key, a non-integer value or a bad color string, is
		// logged. The old chart then stays, because views are replaced only after everything is
		// built.
		try {

			PieRendererFactory factory = new PieRendererFactory();

			ArrayList<HashMap<String, String>> alist = (ArrayList<HashMap<String, String>>) mReportData
					.get("legend");
			ArrayList<String> xnames = (ArrayList<String>) mReportData
					.get("XNAME");

			String title = "";

			if (mReportData.get("title") != null)
				title = mReportData.get("title").toString();

			XYPieChartRenderer renderer = factory.createPieRenderer(title);

			renderer.setChartWidth(ViewGroup.LayoutParams.FILL_PARENT);

			renderer.setChartHeight(ViewGroup.LayoutParams.FILL_PARENT);

			renderer.setZoomEnabled(false); // 关闭缩放
			renderer.setPanEnabled(false); // 关闭移动

			CategorySeries series = new CategorySeries(title);

			// 构造数据集和渲染器
			for (int i = 0; i < alist.size(); i++) {// 循环数据
				HashMap<String, String> lbeanMap = alist.get(i);// 行对象
				String xname = lbeanMap.get("xname");
				ArrayList<String> arr = (ArrayList<String>) mReportData
						.get(lbeanMap.get("column")); // 按字段名获取数据列
				// Legend entry i is compared with the i-th XNAME, and only a match adds a slice.
				// For example, entry 1 {xname B, column c2, color #FF0000} with XNAME [A, B] and
				// c2 [5, 7] adds slice B = 7 in red.
				if (xname.equalsIgnoreCase((String) xnames.get(i))) {

					// Integer.valueOf accepts only whole numbers, so a value such as 7.5 throws
					// and stops the whole chart.
					series.add(xname, Integer.valueOf(arr.get(i)));

					String tempColor = lbeanMap.get("color");
					SimpleSeriesRenderer r = new SimpleSeriesRenderer();
					r.setColor(Color.parseColor(tempColor));
					renderer.addSeriesRenderer(r);

				}
			}// for

			MosGraphicalView view = ChartViewFactory
					.createPieChart(getActivity(), series, renderer);
			/* 添加点击事件监听 */
			view.setOnSelectionListener(new PieChartClickListener(this, series));

			layout.removeAllViews();
			layout.addView(view);
			layout.invalidate();// 重绘

		} catch (Exception e) {
			Log.e("PieFragment", "Failed to draw pie chart from report data", e);
		}

	}

	/**
	 * 初始化创建图表布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layout = new LinearLayout(getActivity());

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(layoutParams);
		// Data published before this view existed is drawn here; a null or empty map leaves the
		// layout empty.
		if (mReportData != null && mReportData.size() > 0) {
			initReport();
		}

		return layout;

	}

	/**
	 * 数据集更新
	 */
	@Override
	public void update(Observable observable, Object data) {
		this.mReportData = (HashMap<String, Object>) data;
		initReport();
	}

}
