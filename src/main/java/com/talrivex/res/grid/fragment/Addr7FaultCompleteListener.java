/*
 * Calls loadFaultList on the fragment's fault list presenter whenever the list signals load
 * completion; the event code and payload go unread.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr7FaultCompleteListener implements OnLoadCompleteListener {
    final Addr7FaultListFragment fragment;

    Addr7FaultCompleteListener(Addr7FaultListFragment addr7FaultListFragment) {
        this.fragment = addr7FaultListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mAddr7FaultListPresenter.loadFaultList();
    }
}
