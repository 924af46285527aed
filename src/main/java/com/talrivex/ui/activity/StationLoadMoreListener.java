/*
 * Load-more callback for the station list. The host's selectedId holds the total row count set by
 * the query handler, and pageNo times pageSize gives the rows already requested.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.OnLoadCompleteListener;

/**
 * 加载更多归属营业厅
 */
class StationLoadMoreListener implements OnLoadCompleteListener {

    /**
     * 宿主Activity
     */
    private final BelongsStationActivity activity;

    StationLoadMoreListener(BelongsStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int state, Object obj) {
        // 还有未加载的记录时加载下一页
        if (this.activity.selectedId > this.activity.pageNo
                * this.activity.pageSize) {
            // Example: 45 rows with page size 20 and page 2 loaded gives 45 > 40, so page 3 is
            // requested with the current search text.
            this.activity.pageNo++;
            String text = this.activity.searchView.getText().toString();
            this.activity.queryStations(text);
        } else {
            // 隐藏自动加载
            this.activity.stationListView
                    .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
    }
}
