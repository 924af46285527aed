/*
 * Supplies the default line-chart styling: createLineRenderer applies the same settings as
 * BarRendererFactory except for a larger point size of 7 and no y-label padding, and
 * createLineSeriesRenderer styles one line with a color, marker style, filled markers, annotation
 * text size and width. LineFragment calls it with CIRCLE, 24 and 3.
 */
package com.talrivex.res.report.factory;

import android.graphics.Color;
import android.graphics.Paint;

import com.talrivex.res.report.renderer.XYLineChartRenderer;

import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 折线图默认样式工厂类
 */
public class LineRendererFactory {

	/**
	 * 创建默认的线样式
	 * 
	 * @param chartName
	 *            图表名称
	 */
	public XYLineChartRenderer createLineRenderer(String chartName) {
		// 创建XYLineChartRenderer的实例
		final XYLineChartRenderer rendererBar = new XYLineChartRenderer();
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
		// 顶点的cicle大小
		rendererBar.setPointSize(7f);
		// 图表标题文字的大小
		rendererBar.setChartTitleTextSize(36);
		// 设置图例文字大小
		rendererBar.setLegendTextSize(30);
		// 设置图例高度
		rendererBar.setLegendHeight(100);
		// 显示图例
		rendererBar.setShowLegend(true);

		// Called after all sizes are set, as in the bar factory.
		rendererBar.initMargins();

		return rendererBar;
	}

	/**
	 * 创建每条线的样式
	 * 
	 * @param color
	 *            线的颜色
	 * @param style
	 *            点的样式
	 * @param annotationsTextSize
	 *            注解的文字大小
	 * @param lineWidth
	 *            线的宽度
	 */
	public XYSeriesRenderer createLineSeriesRenderer(int color, PointStyle style, int annotationsTextSize, int lineWidth) {
		XYSeriesRenderer renderer = new XYSeriesRenderer();
		renderer.setColor(color);
		renderer.setPointStyle(style);
		// Markers are drawn filled in the series color rather than as outlines.
		renderer.setFillPoints(true);
		renderer.setAnnotationsTextSize(annotationsTextSize);
		renderer.setLineWidth(lineWidth);
		return renderer;
	}
}
