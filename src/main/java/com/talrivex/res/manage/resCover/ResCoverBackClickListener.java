/*
 * Routes the click to the activity's onBackPressed, so a tap behaves just like the system back
 * key.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

class ResCoverBackClickListener implements View.OnClickListener {
	final ResCoverActivity activity;
	ResCoverBackClickListener(ResCoverActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
