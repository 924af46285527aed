/*
 * Switches DeviceListCommonActivity into location mode on click. mType becomes "location", and the
 * serial, device and address fields are emptied. The serial and device fields lose focus and
 * focusability, and rg_location is checked.
 */
package com.talrivex.ui.activity;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    LocationClickListener(final DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // LocationReceiver writes coordinates into tv_location only while mType is "location".
        this.activity.mType = "location";

        this.activity.mTv_sn.setText("");
        this.activity.mTv_device.setText("");
        this.activity.mTv_addr.setText("");

        this.activity.mTv_sn.clearFocus();
        this.activity.mTv_sn.setFocusable(false);

        this.activity.mTv_device.clearFocus();
        this.activity.mTv_device.setFocusable(false);

        this.activity.rg_location.setChecked(true);
    }
}
