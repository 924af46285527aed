/*
 * Click handler that calls the presenter's onLoad on DevicePanel4BigResActivity and adds no checks
 * of its own.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final DevicePanel4BigResActivity activity;

    RefreshClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void onClick(View arg0) {
        activity.mPresenter.onLoad();
    }
}
