package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.res.check.device.LogicConnListFragment;

/**
 * Opens the tail fibre screen through the presenter, which must be a LogicConnListFragment.
 */
class RouteQueryClickListener implements View.OnClickListener {
    final ORouteManageActivity activity;


    RouteQueryClickListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((LogicConnListFragment) activity.mPresenter).openTailFiber();
    }
}
