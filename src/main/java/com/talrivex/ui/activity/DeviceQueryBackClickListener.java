/*
 * Sends a click on the device query screen's back control to the activity's onBackPressed, so it
 * acts like the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeviceQueryBackClickListener implements View.OnClickListener {

	final DeviceQueryLinkageActivity activity;

	 DeviceQueryBackClickListener(DeviceQueryLinkageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
