/*
 * Starts a code scan: clears the activity's scan search field and launches CaptureActivity for a
 * result with isFirstRun false, so the scanned value returns to DeviceCheckActivity under request
 * code 1.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ScanCodeClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;

	ScanCodeClickListener(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.qrScanSearchView.setText("");
		Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(openCameraIntent, 1);
	}
}
