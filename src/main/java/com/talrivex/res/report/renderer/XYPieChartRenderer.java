package com.talrivex.res.report.renderer;

import org.achartengine.renderer.DefaultRenderer;

/**
 * Pie chart renderer: the shared chart settings plus the fixed width and height the chart view is
 * laid out with, as the bar and line renderers have.
 */
public class XYPieChartRenderer extends DefaultRenderer {
	private int chartWidth = 0;
	private int chartHeight = 0;

	public int getChartWidth() {
		return chartWidth;
	}

	public void setChartWidth(int chartWidth) {
		this.chartWidth = chartWidth;
	}

	public int getChartHeight() {
		return chartHeight;
	}

	public void setChartHeight(int chartHeight) {
		this.chartHeight = chartHeight;
	}
}
