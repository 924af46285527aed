/*
 * Calls loadList on the fragment's user list presenter whenever the list signals load completion;
 * the event's code and payload are not read.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr7UserCompleteListener implements OnLoadCompleteListener {
    final Addr7UserListFragment fragment;

    Addr7UserCompleteListener(Addr7UserListFragment addr7UserListFragment) {
        this.fragment = addr7UserListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mAddr7UserListPresenter.loadList();
    }
}
