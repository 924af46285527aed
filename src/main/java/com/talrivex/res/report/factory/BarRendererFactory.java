/*
 * Supplies the default bar-chart styling: createBarRenderer returns an XYBarChartRenderer with the
 * given title, grid, white background, orange axes, blue labels, legend and fixed text sizes, and
 * createBarSeriesRenderer returns a series renderer that sets only the color.
 */
package com.talrivex.res.report.factory;

import android.graphics.Color;
import android.graphics.Paint;

import com.talrivex.res.report.renderer.XYBarChartRenderer;

import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 柱状图的默认样式工厂类
 */
public class BarRendererFactory {
	/**
	 * 创建默认的柱状图的样式
	 * @param chartName 图表名称
	 */
	public XYBarChartRenderer createBarRenderer(String chartName) {
		// 创建XYBarChartRenderer的实例
		final XYBarChartRenderer rendererBar = new XYBarChartRenderer();
		// 图表的title
		rendererBar.setChartTitle(chartName);
		// 是否显示网格
		rendererBar.setShowGrid(true);
		rendererBar.setBackgroundColor(Color.WHITE);
		rendererBar.setApplyBackgroundColor(true);

		rendererBar.setAxesColor(Color.rgb(242, 103, 16));
		// 轴标签颜色
		rendererBar.setLabelsColor(Color.rgb(25, 110, 172));
		// 轴标签的文字大小
		rendererBar.setLabelsTextSize(24);
		// Y轴坐标在左侧
		rendererBar.setYLabelsAlign(Paint.Align.RIGHT);
		// 轴标题文字大小
		rendererBar.setAxisTitleTextSize(24);

		// Gap between the y labels and the axis, set only here; the line factory leaves it at its
		// default.
		rendererBar.setYLabelsPadding(10);
		// 顶点的cicle大小
		rendererBar.setPointSize(5f);
		// 图表标题文字的大小
		rendererBar.setChartTitleTextSize(36);
		// 设置图例文字大小
		rendererBar.setLegendTextSize(30);
		// 设置图例高度
		rendererBar.setLegendHeight(100);
		// 显示图例
		rendererBar.setShowLegend(true);

		// initMargins runs last, after every size and legend setting has been applied.
		rendererBar.initMargins();

		return rendererBar;
	}

	public XYSeriesRenderer createBarSeriesRenderer(int color) {
		XYSeriesRenderer xyRender = new XYSeriesRenderer();
		xyRender.setColor(color);
		return xyRender;
	}
}
