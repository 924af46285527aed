/*
 * Refreshes the cover list page through the fragment's presenter each time a load-complete event
 * fires, disregarding the event's code and payload.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6CoverCompleteListener implements OnLoadCompleteListener {
    final Addr6CoverListFragment fragment;

    Addr6CoverCompleteListener(Addr6CoverListFragment addr6CoverListFragment) {
        this.fragment = addr6CoverListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mPresenter.refreshPage();
    }
}
