/*
 * Makes a click act like the back key by calling DeviceTypeActivity.onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceTypeBackListener implements View.OnClickListener {
    final DeviceTypeActivity activity;

    DeviceTypeBackListener(DeviceTypeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
