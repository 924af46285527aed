/*
 * Back-button click handler for BatchAddDeviceModuleActivity: any click on the attached view
 * forwards to the activity's onBackPressed method.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class BatchAddDeviceModuleBackListener implements View.OnClickListener {
	final BatchAddDeviceModuleActivity activity;

	BatchAddDeviceModuleBackListener(BatchAddDeviceModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
