/*
 * Checks the device option and sets the search type to device on every click, without the
 * already-checked test the focus listener makes.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeviceRadioClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    DeviceRadioClickListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rg_device.setChecked(true);
        activity.mType = "device";
    }
}
