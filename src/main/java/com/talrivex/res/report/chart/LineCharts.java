/*
 * Turns each axis tick value into text through the renderer's label callback when one is set, and
 * otherwise through the library's default formatting.
 */
package com.talrivex.res.report.chart;

import com.talrivex.res.report.renderer.XYLineChartRenderer;

import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;

/**
 * Line chart whose axis labels come from the renderer's label callback.
 */
public class LineCharts extends LineChart {

	public LineCharts(XYMultipleSeriesDataset dataset, XYLineChartRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	protected String getXLabelText(double value) {
		// The cast holds because the only constructor takes an XYLineChartRenderer. The callback
		// is checked on every label, so a change to it applies on the next draw.
		XYLineChartRenderer renderer = (XYLineChartRenderer) mRenderer;
		return renderer.labelNameChangedCallback == null ? super.getXLabelText(value)
				: renderer.labelNameChangedCallback.getXLabelsName(value);
	}

	@Override
	protected String getYLabelText(double value) {
		XYLineChartRenderer renderer = (XYLineChartRenderer) mRenderer;
		return renderer.labelNameChangedCallback == null ? super.getYLabelText(value)
				: renderer.labelNameChangedCallback.getYLabelsName(value);
	}
}
