/*
 * Moves the footer's content by the negated horizontal offset reported from the body container,
 * passing the vertical offset through unchanged.
 */
package com.talrivex.ui.Chart;

class HeaderScrollSync implements ScrollSyncListener {
    final TableChartView tableView;

    HeaderScrollSync(TableChartView tableView) {
        this.tableView = tableView;
    }

    @Override
    public void onScrolled(int l, int t) {
        if (tableView.footView != null) {
            tableView.footView.scrollTo(-l, t);

        }
    }

}
