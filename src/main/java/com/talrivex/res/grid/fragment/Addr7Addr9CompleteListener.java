/*
 * On each load-complete event from the list, asks the fragment's mAddr7Addr9ListPresenter to load
 * floor details; the event arguments are not read.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr7Addr9CompleteListener implements OnLoadCompleteListener {
    final Addr7Addr9ListFragment fragment;

    Addr7Addr9CompleteListener(Addr7Addr9ListFragment addr7Addr9ListFragment) {
        this.fragment = addr7Addr9ListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mAddr7Addr9ListPresenter.loadFloorDetail();
    }
}
