/*
 * Sends a back-control click to onBackPressed, the same path as the system back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class MobileDetailBackListener implements android.view.View.OnClickListener {
	final MobileDetailActivity activity;

	MobileDetailBackListener(MobileDetailActivity mobiledetailactivity) {
		activity = mobiledetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
