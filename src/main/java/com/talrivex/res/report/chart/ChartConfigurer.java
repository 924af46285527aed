package com.talrivex.res.report.chart;

import org.achartengine.chart.AbstractChart;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 图表配置监听器
 */
public interface ChartConfigurer {
	/**
	 * 配置图表和图表的渲染器
	 * @param chart
	 * @param renderer
	 */
	void onConfigure(AbstractChart chart,DefaultRenderer renderer);
}
