/*
 * Opens the capture screen for a result with request code 614 and passes isFirstRun as false.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ManagerScanClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;

    ManagerScanClickListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        // The same request code, 614, identifies the scan result when it returns.
        activity.startActivityForResult(intent, 614);
    }
}
