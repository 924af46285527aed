/*
 * Answers a load-more request from the fault list by refreshing the page through the presenter;
 * neither callback argument affects what happens.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class Addr6FaultListCallback implements OnLoadMoreListener {
    final Addr6FaultListFragment fragment;

    Addr6FaultListCallback(Addr6FaultListFragment addr6FaultListFragment) {
        this.fragment = addr6FaultListFragment;
    }

    @Override
    public void onLoadMore(int i, Object obj) {
        this.fragment.mPresenter.refreshPage();
    }
}
