package com.talrivex.res.report.renderer;

/**
 * Line chart renderer that only forwards both constructors to the shared base renderer.
 */
public class XYLineChartRenderer extends MosXYMultipleSeriesRenderer {
	public XYLineChartRenderer() {
		super();
	}
	
	public XYLineChartRenderer(int count){
		super(count);
	}
}
