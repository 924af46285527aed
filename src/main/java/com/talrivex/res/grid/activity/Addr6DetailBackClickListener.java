/*
 * Routes a click to the activity's onBackPressed, so the button behaves exactly like the system
 * back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr6DetailBackClickListener implements View.OnClickListener {

	final Addr6DetailFragmentActivity activity;

	Addr6DetailBackClickListener(Addr6DetailFragmentActivity addr6DetailFragmentActivity) {
		this.activity = addr6DetailFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
