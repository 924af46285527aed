/*
 * Answers each load-more request by asking the presenter to load data again, ignoring the page
 * number and the extra parameters.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * 刷新
 */
class TerminalOutRefreshCallback implements OnLoadMoreListener {

    final TerminalOutActivity activity;

    TerminalOutRefreshCallback(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int pageNumber, Object callbackParams) {
        activity.mPresenter.loadData();
    }
}
