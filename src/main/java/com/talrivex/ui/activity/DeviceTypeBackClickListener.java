/*
 * Finishes the device type dialog when its back control is clicked, without setting a result.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeviceTypeBackClickListener implements View.OnClickListener {
	final DeviceTypeQueryBy90DialogActivity activity;

	 DeviceTypeBackClickListener(DeviceTypeQueryBy90DialogActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
