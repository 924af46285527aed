/*
 * Reloads the inspect screen on each click by calling loadData on DeviceInspectActivity's
 * mDeviceInspectPresenter.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceInspectRefreshClickListener implements View.OnClickListener {
    final DeviceInspectActivity activity;

    DeviceInspectRefreshClickListener(
            DeviceInspectActivity deviceInspectActivity) {
        activity = deviceInspectActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mDeviceInspectPresenter.loadData();
    }
}
