/*
 * Calls the presenter's reload, rather than refreshPage, when the mobile list signals load
 * completion; the event arguments are not read.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6MobileCompleteListener implements OnLoadCompleteListener {
    final Addr6MobileListFragment fragment;

    Addr6MobileCompleteListener(Addr6MobileListFragment addr6MobileListFragment) {
        this.fragment = addr6MobileListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mPresenter.reload();
    }
}
