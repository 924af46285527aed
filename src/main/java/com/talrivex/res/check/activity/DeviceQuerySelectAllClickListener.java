/*
 * Forwards a click to DeviceQueryActivity.selectAll. The clicked view is ignored.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceQuerySelectAllClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    DeviceQuerySelectAllClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) {
		activity.selectAll();
	}

}
