package com.talrivex.res.grid.fragment;

import android.view.View;

/**
 * Routes a click to the presenter's showLocation (route finding), read on each call.
 */
class Addr6BaseInfoRouteClickListener implements View.OnClickListener {
    final Addr6BaseInfoFragment fragment;

    Addr6BaseInfoRouteClickListener(Addr6BaseInfoFragment addr6BaseInfoFragment) {
        this.fragment = addr6BaseInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mPresenter.showLocation();
    }
}
