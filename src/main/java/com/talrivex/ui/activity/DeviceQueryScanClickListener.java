/*
 * Opens the CaptureActivity scanner with isFirstRun set to false, so the scanned result returns to
 * the device query activity's onActivityResult under request code 1.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class DeviceQueryScanClickListener implements View.OnClickListener {
	final DeviceQueryLinkageActivity activity;

	 DeviceQueryScanClickListener(DeviceQueryLinkageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent serverIntent = new Intent(activity,
				CaptureActivity.class);
		serverIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(
				serverIntent,
				1);
	}

}
