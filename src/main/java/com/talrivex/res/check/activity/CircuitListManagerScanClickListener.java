/*
 * Starts the framework's CaptureActivity from the circuit list screen to scan a QR code, with
 * isFirstRun set to false, and waits for its result.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 扫描二维码点击事件监听器。
 *
 */
class CircuitListManagerScanClickListener implements View.OnClickListener {
    private final CircuitListManagerActivity activity;

    CircuitListManagerScanClickListener(CircuitListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("isFirstRun", false);
        // The scan result comes back to the activity's onActivityResult under request code 584,
        // which is how that method tells this scan apart.
        activity.startActivityForResult(intent, 584);
    }
}
