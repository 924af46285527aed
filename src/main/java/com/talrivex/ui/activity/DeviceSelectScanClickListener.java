/*
 * Clears the search field and then opens CaptureActivity with isFirstRun set to false. The scanned
 * value comes back through the device select activity's onActivityResult under request code 1.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class DeviceSelectScanClickListener implements View.OnClickListener {

	final DeviceSelectActivity activity;

	DeviceSelectScanClickListener(DeviceSelectActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchView.setText("");
		Intent serverIntent = new Intent(activity,
				CaptureActivity.class);
		serverIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(
				serverIntent,
				1);
	}

}
