/*
 * Sends a back-control click to the activity's onBackPressed, the same as pressing system back.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class PublicFaultDetailBackListener implements android.view.View.OnClickListener {
	final PublicFaultDetailActivity activity;

	PublicFaultDetailBackListener(PublicFaultDetailActivity publicfaultdetailactivity) {
		activity = publicfaultdetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
