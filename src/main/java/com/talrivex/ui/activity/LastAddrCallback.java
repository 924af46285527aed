package com.talrivex.ui.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * 列表底部回调.
 */
class LastAddrCallback implements OnLoadMoreListener
{

    /**
     * The Last addr activity.
     */
    private final LastAddrActivity activity;

    /**
     * Instantiates a new Last addr callback.
     *
     * @param activity the last addr activity
     */
    LastAddrCallback(LastAddrActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int lastIndex, Object extra)
    {
        // lastIndex and extra are ignored here. Which page to load next is left to the presenter.
        this.activity.mPresenter.loadData();
    }
}
