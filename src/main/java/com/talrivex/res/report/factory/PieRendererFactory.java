/*
 * Builds the default pie renderer with the given title, fixed legend, label and title text sizes
 * and a legend height of 50; zoom is enabled and pan disabled.
 */
package com.talrivex.res.report.factory;

import com.talrivex.res.report.renderer.XYPieChartRenderer;

/**
 * 饼图默认样式工厂
 */
public class PieRendererFactory {
	/**
	 * 创建默认的饼图样式
	 * @param chartName 图表名称
	 */
	public XYPieChartRenderer createPieRenderer(String chartName) {
		// 图例字体
		XYPieChartRenderer renderer = new XYPieChartRenderer();
		renderer.setLegendTextSize(24);
		// 各条线的值显示的字体
		renderer.setLabelsTextSize(24);
		renderer.setLegendHeight(50);
		// 标题
		renderer.setChartTitle(chartName);
		renderer.setChartTitleTextSize(36);
		renderer.setZoomEnabled(true);
		renderer.setPanEnabled(false);

		return renderer;
	}
}
