/*
 * Turns a load-complete event from the building list into a page refresh on the fragment's
 * presenter; both event arguments are ignored.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6BuildingCompleteListener implements OnLoadCompleteListener {
    final Addr6BuildingListFragment fragment;

    Addr6BuildingCompleteListener(Addr6BuildingListFragment addr6BuildingListFragment) {
        this.fragment = addr6BuildingListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mPresenter.refreshPage();
    }
}
