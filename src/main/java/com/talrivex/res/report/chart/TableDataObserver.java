package com.talrivex.res.report.chart;

import android.database.DataSetObserver;

/**
 * Passes adapter data events to the table. A data change rebuilds the table, while invalidation
 * only calls the table's invalidate.
 */
class TableDataObserver extends DataSetObserver {
	final TableChartView table;

	TableDataObserver(TableChartView table) {
		this.table = table;
	}

	@Override
	public void onChanged() {
		table.rebuild(true);
	}

	@Override
	public void onInvalidated() {
		table.invalidate();
	}
}
