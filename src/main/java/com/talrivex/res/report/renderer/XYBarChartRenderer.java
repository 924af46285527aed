package com.talrivex.res.report.renderer;

/**
 * Bar chart renderer that adds one integer bar padding setting, zero by default, to the shared
 * multi-series renderer.
 */
public class XYBarChartRenderer extends MosXYMultipleSeriesRenderer {
	private int barPadding = 0;

	public XYBarChartRenderer() {
		super();
	}

	public XYBarChartRenderer(int count) {
		super(count);
	}

	public int getBarWithPadding() {
		return barPadding;
	}

	public void setBarWithPadding(int barPadding) {
		this.barPadding = barPadding;
	}
}
