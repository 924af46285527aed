/*
 * Makes a click behave like the system back key by calling onBackPressed on
 * ConnectorAddBathActivity.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ConnectorAddBathBackClickListener implements View.OnClickListener {
	final ConnectorAddBathActivity activity;

	ConnectorAddBathBackClickListener(ConnectorAddBathActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
