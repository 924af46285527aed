/*
 * Makes a back button behave like the system back key by calling
 * DeviceInspectActivity.onBackPressed on each click.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceInspectBackClickListener implements View.OnClickListener {
    final DeviceInspectActivity activity;

    DeviceInspectBackClickListener(DeviceInspectActivity deviceInspectActivity) {
        activity = deviceInspectActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
