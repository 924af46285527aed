/*
 * Callback taking x and y positions; FootScrollListener implements it to move the table footer.
 */
package com.talrivex.res.report.chart;

/**
 * 左右滚动监听器
 */
public interface ScrollListener {
	public void onScroll(int xPosition, int yPosition);
}
