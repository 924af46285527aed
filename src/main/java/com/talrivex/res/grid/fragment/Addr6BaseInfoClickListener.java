/*
 * Forwards a click on its view to the fragment's presenter to load the address list, ignoring
 * which view was clicked.
 */
package com.talrivex.res.grid.fragment;

import android.view.View;

class Addr6BaseInfoClickListener implements View.OnClickListener {
    final Addr6BaseInfoFragment fragment;

    Addr6BaseInfoClickListener(Addr6BaseInfoFragment addr6BaseInfoFragment) {
        this.fragment = addr6BaseInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mPresenter.loadAddrList();
    }
}
