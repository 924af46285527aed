/*
 * Expands the device radio button when it is checked and collapses it when unchecked, through its
 * layout weight. Checking it also switches the activity to device mode: mType becomes "device",
 * the serial, address and location fields are emptied, and the device field becomes focusable and
 * takes focus for typing.
 */
package com.talrivex.ui.activity;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class DeviceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceListCommonActivity activity;

    DeviceCheckedListener(final DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.rg_device.getLayoutParams();
        if (isChecked) {
            params.weight = 1;
            this.activity.mType = "device";

            this.activity.mTv_sn.setText("");
            this.activity.mTv_addr.setText("");
            this.activity.tv_location.setText("");

            // Focusability has to be restored here because the address and location click
            // listeners turn it off.
            this.activity.mTv_device.setFocusable(true);
            this.activity.mTv_device.setFocusableInTouchMode(true);
            this.activity.mTv_device.requestFocus();

        } else {
            params.weight = 0;
        }
        // The layout request runs in both branches, so the weight change takes effect on check and
        // on uncheck.
        this.activity.mContentView.requestLayout();
    }
}
