/*
 * Click handler that opens CaptureActivity from DeviceListActivity with isFirstRun set to false
 * and waits for its result.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class CaptureLaunchClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    CaptureLaunchClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                activity,
                CaptureActivity.class);
        intent.putExtra(
                "isFirstRun", false);
        // The scan result comes back to DeviceListActivity's onActivityResult with request code
        // 584.
        activity.startActivityForResult(
                intent, 584);
    }
}
