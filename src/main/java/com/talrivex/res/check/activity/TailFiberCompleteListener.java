/*
 * On each load-more event, ignores what and data and calls loadData on the tail fiber activity's
 * presenter.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * 加载更多监听
 */
class TailFiberCompleteListener implements OnLoadMoreListener {
    final TailFiberActivity activity;

    TailFiberCompleteListener(TailFiberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int what, Object data) {
        activity.mPresenter.loadData();
    }
}
