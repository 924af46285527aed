/*
 * Makes a back button behave like the system back key by calling
 * DeviceInspectListActivity.onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceInspectListBackClickListener implements View.OnClickListener {
    final DeviceInspectListActivity activity;

    DeviceInspectListBackClickListener(
            DeviceInspectListActivity deviceInspectListActivity) {
        activity = deviceInspectListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
