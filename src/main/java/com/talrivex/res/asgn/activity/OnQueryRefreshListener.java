/*
 * Load-more callback for WorkOrderListActivity that ignores mode and obj and calls queryDate to
 * fetch more rows.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class OnQueryRefreshListener implements OnLoadMoreListener {
    private final WorkOrderListActivity activity;

    OnQueryRefreshListener(WorkOrderListActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore(int mode, Object obj) {
        this.activity.queryDate();
    }
}
