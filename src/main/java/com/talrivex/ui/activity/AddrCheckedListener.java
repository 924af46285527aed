/*
 * Resizes the address radio button when its checked state changes: checked gives rg_addr layout
 * weight 1 so it expands in its LinearLayout, unchecked gives weight 0 so it shrinks. mContentView
 * is then re-laid out so the new weight takes effect.
 */
package com.talrivex.ui.activity;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class AddrCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceListCommonActivity activity;

    AddrCheckedListener(final DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.rg_addr.getLayoutParams();
        if (isChecked) {
            params.weight = 1;
        } else {
            params.weight = 0;
        }
        this.activity.mContentView.requestLayout();
    }
}
