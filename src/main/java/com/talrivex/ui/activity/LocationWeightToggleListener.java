/*
 * Gives the location option a layout weight of 1 while checked and 0 while unchecked.
 */
package com.talrivex.ui.activity;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class LocationWeightToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceListCommonActivity activity;

    LocationWeightToggleListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The cast assumes the option sits in a LinearLayout, since its params must be
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.rg_location.getLayoutParams();
        if (isChecked) {
            params.weight = 1;
        } else {
            params.weight = 0;
        }

        // The params are changed in place, so a layout request is needed before the new weight
        // takes effect.
        activity.mContentView.requestLayout();
    }
}
