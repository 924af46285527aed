/*
 * Starts a fresh station search from the search box text.
 */
package com.talrivex.ui.activity;

import android.view.View;

class StationSelectSearchClickListener implements View.OnClickListener {
    final StationSelectActivity activity;

    StationSelectSearchClickListener(StationSelectActivity stationselectactivity) {
        activity = stationselectactivity;
    }

    @Override
    public void onClick(View view) {
        activity.stationName = activity.searchView.getText();
        // Resetting pageNo and clearing results before loadData makes the query start at the first
        // page instead of appending to old rows.
        activity.pageNo = 0;
        activity.results.clear();
        activity.loadData();
    }
}
