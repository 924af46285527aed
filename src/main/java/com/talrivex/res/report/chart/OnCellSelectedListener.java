package com.talrivex.res.report.chart;

import android.view.View;

/**
 * Callback receiving the selected cell's view with its row and column indices.
 */
public interface OnCellSelectedListener {
	void onCellSelected(View view, int row, int column);
}
