package com.talrivex.res.report.chart;

/**
 * Callback contract that receives an int position when an index changes.
 */
public interface OnIndexChangedListener {
	void onIndexChanged(int position);
}
