package com.talrivex.res.report.renderer;

/**
 * Maps a numeric axis value to the label text shown on the X or Y axis.
 */
public interface AxisLabelNameProvider {

	String getYLabelsName(double value);

	String getXLabelsName(double value);
}
