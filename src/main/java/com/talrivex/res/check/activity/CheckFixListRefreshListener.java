/*
 * Load-more hook for the fix-order list: it ignores the total and adapter arguments and calls the
 * presenter's loadMore each time it fires.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * 隐患检查列表加载更多事件监听器。
 *
 */
class CheckFixListRefreshListener implements OnLoadMoreListener {
    private final CheckFixListActivity activity;

    CheckFixListRefreshListener(CheckFixListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int total, Object adapter) {
        activity.mPresenter.loadMore();
    }
}
