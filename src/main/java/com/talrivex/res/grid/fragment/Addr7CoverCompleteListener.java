/*
 * Asks the fragment's cover list presenter to load the cover list each time the list reports a
 * load-complete event, ignoring the event's arguments.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr7CoverCompleteListener implements OnLoadCompleteListener {
    final Addr7CoverListFragment fragment;

    Addr7CoverCompleteListener(Addr7CoverListFragment addr7CoverListFragment) {
        this.fragment = addr7CoverListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mAddr7CoverListPresenter.loadCoverList();
    }
}
