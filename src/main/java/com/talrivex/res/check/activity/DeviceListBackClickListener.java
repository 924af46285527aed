/*
 * Makes a back button behave like the system back key by calling DeviceListActivity.onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceListBackClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListBackClickListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
