package com.talrivex.res.check.activity;

import android.view.View;

class DeviceListRefreshClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListRefreshClickListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    /**
     * Reruns the device search with the presenter's current conditions.
     */
    @Override
    public void onClick(View v) {
        activity.mPresenter.search();
    }
}
