/*
 * Click handler that forwards every click to the owning DeviceCheckActivity's selectAll, keeping
 * no state of its own.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;

	SelectAllClickListener(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectAll();
	}
}
