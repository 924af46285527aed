/*
 * Reloads through the fragment's presenter when the user list signals load completion; the event's
 * code and payload are not read.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6UserCompleteListener implements OnLoadCompleteListener {
    final Addr6UserListFragment fragment;

    Addr6UserCompleteListener(Addr6UserListFragment addr6UserListFragment) {
        this.fragment = addr6UserListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mPresenter.reload();
    }
}
