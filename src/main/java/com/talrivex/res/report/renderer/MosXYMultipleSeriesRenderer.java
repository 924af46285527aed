package com.talrivex.res.report.renderer;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Extends the AChartEngine multi-series renderer with a stored chart width and height and an
 * optional axis label callback. It also computes its margins from the current text sizes.
 */
public class MosXYMultipleSeriesRenderer  extends XYMultipleSeriesRenderer{
	/**
	 * Marked transient so Java serialization of the renderer skips the callback.
	 */
	public transient AxisLabelNameProvider labelNameChangedCallback;
	private int chartWidth = 0;
	private int chartHeight = 0;
	
	public MosXYMultipleSeriesRenderer() {
		super();
	}

	public MosXYMultipleSeriesRenderer(int count) {
		super(count);
	}
	
	public int getChartHeight() {
		return chartHeight;
	}

	public int getChartWidth() {
		return chartWidth;
	}

	public void initMargins() {
		// Margins scale with the text sizes. For example, a title size of 20, a label size of 12
		// and an axis title size of 14 give top 40, left (12+14)*1.5 = 39, bottom 18 and right 18.
		// The array order matches setMargins: top, left, bottom, right.
		int top = (int) getChartTitleTextSize()*2;
		int left = (int) ((getLabelsTextSize()+getAxisTitleTextSize())*1.5);
		int bottom = (int) (getLabelsTextSize()*1.5);
		int right = (int) (getLabelsTextSize()*1.5);
		setMargins(new int[] {top,left,bottom,right});//上左下右
	}
	
	@Override
	public void setBackgroundColor(int argb) {
		// Enabling apply-background and setting the margins color makes the margin area share the
		// background color, not just the plot area.
		super.setApplyBackgroundColor(true);
		super.setMarginsColor(argb);
		super.setBackgroundColor(argb);
	}

	public void setChartHeight(int chartHeight) {
		this.chartHeight = chartHeight;
	}


	public void setChartWidth(int chartWidth) {
		this.chartWidth = chartWidth;
	}

	public void setLabelNameChangedCallback(AxisLabelNameProvider callback) {
		this.labelNameChangedCallback = callback;
	}
}
