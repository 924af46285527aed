/*
 * Makes a back button behave like the system back key by calling
 * DeviceInspectFragmentActivity.onBackPressed on each click.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceInspectFragmentBackClickListener implements View.OnClickListener {
    final DeviceInspectFragmentActivity activity;

    DeviceInspectFragmentBackClickListener(DeviceInspectFragmentActivity deviceInspectFragmentActivity) {
        activity = deviceInspectFragmentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
