/*
 * Refreshes the fault list page through the fragment's presenter when the list reports load
 * completion; the event's int and object are not read.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6FaultCompleteListener implements OnLoadCompleteListener {
    final Addr6FaultListFragment fragment;

    Addr6FaultCompleteListener(Addr6FaultListFragment addr6FaultListFragment) {
        this.fragment = addr6FaultListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mPresenter.refreshPage();
    }
}
