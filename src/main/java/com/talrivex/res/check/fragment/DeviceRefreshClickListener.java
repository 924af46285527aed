package com.talrivex.res.check.fragment;

import android.view.View;

/**
 * 到这去: asks the main presenter to route from the current position to the device.
 */
class DeviceRefreshClickListener implements View.OnClickListener {
    final DeviceDetailFragment fragment;

    DeviceRefreshClickListener(DeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mGeneralDevicePresenter.requestLocation();
    }
}
