/*
 * Forwards the back control to onBackPressed, so it behaves the same as the system back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ModemBackClickListener implements View.OnClickListener{
	final ModemAddHBActivity activity;
	ModemBackClickListener(ModemAddHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.onBackPressed();
	}
}
