/*
 * Tap handler that asks DeviceListActivity's presenter to print the current selection.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PresenterDeviceClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    PresenterDeviceClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mPresenter is looked up on each click, so it must be assigned before the view can be
        // tapped.
        activity.mPresenter.printSelected();
    }
}
