/*
 * Selects the device option and sets the shared search type to device when the device input gains
 * focus.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeviceFocusChangeListener implements View.OnFocusChangeListener {
    final DeviceListCommonActivity activity;

    DeviceFocusChangeListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus, or gaining it while the option is already checked, changes nothing.
        if (hasFocus && !activity.rg_device.isChecked()) {
            activity.rg_device.setChecked(true);
            activity.mType = "device";
        }
    }
}
