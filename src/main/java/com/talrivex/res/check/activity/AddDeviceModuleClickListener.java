/*
 * Submit-button click handler: any click on the attached view calls submit on the activity's
 * mAddDeviceModulePresenter, and the view argument is ignored.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class AddDeviceModuleClickListener implements View.OnClickListener {
	final AddDeviceModuleActivity activity;

	AddDeviceModuleClickListener(AddDeviceModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.mAddDeviceModulePresenter.submit();
	}
}
