/*
 * Click handler that sends a tap on DevicePanel4BigResActivity to the activity's onBackPressed,
 * with the same effect as the back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DevicePanelBackClickListener implements View.OnClickListener {

    final DevicePanel4BigResActivity activity;

    DevicePanelBackClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
