/*
 * Turns a click into DevPanelGraphingActivity.onBackPressed, so the view does what the system back
 * key does.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DevPanelGraphingBackClickListener implements View.OnClickListener {
	final DevPanelGraphingActivity activity;

	DevPanelGraphingBackClickListener(
			DevPanelGraphingActivity devPanelGraphingActivity) {
		this.activity = devPanelGraphingActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
