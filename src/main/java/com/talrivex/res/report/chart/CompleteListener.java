/*
 * Callback that FooterScrollListener invokes with the idle scroll state and the footer's loading
 * state.
 */
package com.talrivex.res.report.chart;

import com.talrivex.res.report.chart.TableChartView.FooterBarState;

public interface CompleteListener {
	public void complete(int scrollState, FooterBarState state);
}
