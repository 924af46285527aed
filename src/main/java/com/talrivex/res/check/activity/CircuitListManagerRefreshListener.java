/*
 * Load-more hook for the circuit list: it ignores the total and adapter arguments and calls the
 * presenter's loadMore each time it fires.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class CircuitListManagerRefreshListener implements OnLoadMoreListener {
    private final CircuitListManagerActivity activity;

    CircuitListManagerRefreshListener(CircuitListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int total, Object adapter) {
        activity.mPresenter.loadMore();
    }
}
