/*
 * Search button handler. It restarts paging at page 1, empties stationList, and runs the query
 * with the current search text; clearing first matters because the query handler appends its
 * results.
 */
package com.talrivex.ui.activity;

import android.view.View;

class StationSearchResetListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final BelongsStationActivity activity;

    StationSearchResetListener(BelongsStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 重置页码并清除已有条目
        this.activity.pageNo = 1;
        this.activity.stationList.clear();
        String text = this.activity.searchView.getText().toString();
        // 按搜索内容重新查询
        this.activity.queryStations(text);
    }
}
