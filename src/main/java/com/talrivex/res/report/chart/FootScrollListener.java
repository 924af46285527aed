/*
 * Moves the footer view to the negated x position from the body's scroll callback and keeps the y
 * it is given.
 */
package com.talrivex.res.report.chart;

class FootScrollListener implements ScrollListener {
	final TableChartView table;

	FootScrollListener(TableChartView table) {
		this.table = table;
	}

	@Override
	public void onScroll(int xp, int yp) {
		if (table.footView != null) {
			table.footView.scrollTo(-xp, yp);
		}
	}
	
}
