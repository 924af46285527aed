/*
 * Routes a click to the activity's onBackPressed, so the button behaves exactly like the system
 * back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr7DetailBackClickListener implements View.OnClickListener {

	final Addr7DetailFragmentActivity activity;

	Addr7DetailBackClickListener(Addr7DetailFragmentActivity addr7DetailFragmentActivity) {
		this.activity = addr7DetailFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
