/*
 * Click handler that forwards a tap to DeviceListActivity's presenter, asking it to open the tail
 * fiber screen; it keeps no state.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ActivityActionClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    ActivityActionClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter
                .openTailFiberActivity();
    }
}
