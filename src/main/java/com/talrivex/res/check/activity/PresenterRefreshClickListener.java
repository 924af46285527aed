/*
 * Tap handler that flips the select-all state through DeviceListActivity's presenter.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PresenterRefreshClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    PresenterRefreshClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mPresenter is looked up on each click, so it must be assigned before the view can be
        // tapped, or this line throws.
        activity.mPresenter.toggleSelectAll();
    }
}
