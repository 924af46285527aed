/*
 * Expands the serial-number radio button when it is checked and collapses it when unchecked,
 * through its layout weight. Checking it also switches the activity to serial mode: mType becomes
 * "sn", and the address, device and location fields are emptied.
 */
package com.talrivex.ui.activity;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class SnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceListCommonActivity activity;

    SnCheckedListener(final DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.rg_sn.getLayoutParams();
        if (isChecked) {
            params.weight = 1;
            this.activity.mType = "sn";

            this.activity.mTv_addr.setText("");
            this.activity.mTv_device.setText("");
            this.activity.tv_location.setText("");

            // Focusability is restored because the address and location click listeners turn it
            // off, and the field takes focus so a serial number can be typed at once.
            this.activity.mTv_sn.setFocusable(true);
            this.activity.mTv_sn.setFocusableInTouchMode(true);
            this.activity.mTv_sn.requestFocus();

        } else {
            params.weight = 0;
        }
        this.activity.mContentView.requestLayout();
    }
}
