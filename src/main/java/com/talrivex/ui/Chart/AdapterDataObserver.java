/*
 * Bridges adapter notifications to the table: a data change rebuilds the whole table through
 * refresh(true), while an invalidation only redraws it.
 */
package com.talrivex.ui.Chart;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final TableChartView tableView;

    AdapterDataObserver(TableChartView tableView) {
        this.tableView = tableView;
    }

    @Override
    public void onChanged() {
        tableView.refresh(true);
    }

    @Override
    public void onInvalidated() {
        tableView.invalidate();
    }

}
