/*
 * Responds to the competitor list's load-complete event by calling loadList on the fragment's
 * presenter, read at call time; the event arguments are ignored.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr9CompetitorCompleteListener implements OnLoadCompleteListener {
    final Addr9CompetitorListFragment fragment;

    Addr9CompetitorCompleteListener(Addr9CompetitorListFragment addr9CompetitorListFragment) {
        this.fragment = addr9CompetitorListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mAddr9CompetitorListPresenter.loadList();
    }
}
