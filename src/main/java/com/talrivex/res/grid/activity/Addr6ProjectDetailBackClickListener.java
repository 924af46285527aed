/*
 * Routes a click to the activity's onBackPressed, so the button behaves exactly like the system
 * back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr6ProjectDetailBackClickListener implements View.OnClickListener {

	final Addr6ProjectDetailActivity activity;

	Addr6ProjectDetailBackClickListener(Addr6ProjectDetailActivity addr6ProjectDetailActivity) {
		this.activity = addr6ProjectDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
