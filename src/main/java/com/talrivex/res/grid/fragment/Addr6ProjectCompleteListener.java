/*
 * Triggers the presenter's reload whenever the project list reports load completion, regardless of
 * the code and object the event carries.
 */
package com.talrivex.res.grid.fragment;

import com.talrivex.ui.view.OnLoadCompleteListener;

class Addr6ProjectCompleteListener implements OnLoadCompleteListener {
    final Addr6ProjectListFragment fragment;

    Addr6ProjectCompleteListener(Addr6ProjectListFragment addr6ProjectListFragment) {
        this.fragment = addr6ProjectListFragment;
    }

    @Override
    public void complete(int i, Object obj) {
        this.fragment.mPresenter.reload();
    }
}
