/*
 * Switches DeviceListCommonActivity into address mode on click. mType becomes "addr", and the
 * serial, device and location fields are emptied. The serial and device fields lose focus and
 * focusability, and rg_addr is checked.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddrClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    AddrClickListener(final DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.mType = "addr";

        this.activity.mTv_sn.setText("");
        this.activity.mTv_device.setText("");
        this.activity.tv_location.setText("");

        this.activity.mTv_sn.clearFocus();
        this.activity.mTv_sn.setFocusable(false);

        this.activity.mTv_device.clearFocus();
        this.activity.mTv_device.setFocusable(false);
        // mTv_addr is the only text field left untouched, so address text already entered survives
        // the switch.
        this.activity.rg_addr.setChecked(true);
    }
}
