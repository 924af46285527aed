/*
 * Forwards a click to DeviceQueryActivity.printDeviceInfo. The clicked view is ignored.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PrintInfoClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    PrintInfoClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.printDeviceInfo();
	}

}
