/*
 * Submit-button click handler for the batch screen: any click calls submit on the activity's
 * mBatchAddDeviceModulePresenter, and the view argument is ignored.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class BatchAddDeviceModuleClickListener implements View.OnClickListener {
	final BatchAddDeviceModuleActivity activity;

	BatchAddDeviceModuleClickListener(BatchAddDeviceModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.mBatchAddDeviceModulePresenter.submit();
	}
}
