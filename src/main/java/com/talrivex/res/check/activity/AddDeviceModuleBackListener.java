/*
 * Back-button click handler for AddDeviceModuleActivity: any click on the attached view forwards
 * to the activity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class AddDeviceModuleBackListener implements View.OnClickListener {
	final AddDeviceModuleActivity activity;

	AddDeviceModuleBackListener(AddDeviceModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
