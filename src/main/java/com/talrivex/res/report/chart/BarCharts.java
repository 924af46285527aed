/*
 * Extends the library bar chart so that an XYBarChartRenderer sets the bar spacing and, through
 * its label callback, the text on both axes.
 */
package com.talrivex.res.report.chart;

import com.talrivex.res.report.renderer.XYBarChartRenderer;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;

/**
 * Bar chart whose axis labels come from the renderer's label callback and whose bars keep the
 * renderer's bar padding apart.
 */
public class BarCharts extends BarChart {

	public BarCharts(XYMultipleSeriesDataset dataset, XYBarChartRenderer renderer, Type type) {
		super(dataset, renderer, type);
	}

	@Override
	protected float getBarPadding() {
		// The constructor only accepts an XYBarChartRenderer, which the base chart keeps as
		// mRenderer, so this cast holds.
		return ((XYBarChartRenderer) mRenderer).getBarWithPadding();
	}

	@Override
	protected String getXLabelText(double value) {
		XYBarChartRenderer renderer = (XYBarChartRenderer) mRenderer;
		// With no callback set, the library's default number text is used. Otherwise each tick
		// value goes to getXLabelsName.
		return renderer.labelNameChangedCallback == null ? super.getXLabelText(value)
				: renderer.labelNameChangedCallback.getXLabelsName(value);
	}

	@Override
	protected String getYLabelText(double value) {
		XYBarChartRenderer renderer = (XYBarChartRenderer) mRenderer;
		// The same callback object names the Y ticks, so one implementation covers both axes.
		return renderer.labelNameChangedCallback == null ? super.getYLabelText(value)
				: renderer.labelNameChangedCallback.getYLabelsName(value);
	}
}
