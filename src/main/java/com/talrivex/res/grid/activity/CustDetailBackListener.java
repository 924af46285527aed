/*
 * Sends a back-control click to onBackPressed, so it acts the same as the system back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CustDetailBackListener implements android.view.View.OnClickListener {
	final CustDetailActivity activity;

	CustDetailBackListener(CustDetailActivity custdetailactivity) {
		activity = custdetailactivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
