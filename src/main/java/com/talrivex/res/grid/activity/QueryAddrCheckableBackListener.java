/*
 * Sends a back-control click to the activity's onBackPressed, the same as pressing system back.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class QueryAddrCheckableBackListener implements View.OnClickListener {
	final QueryAddrCheckableActivity activity;

	QueryAddrCheckableBackListener(QueryAddrCheckableActivity queryaddrcheckableactivity) {
		activity = queryaddrcheckableactivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
