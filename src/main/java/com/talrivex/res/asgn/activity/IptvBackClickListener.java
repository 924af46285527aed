/*
 * Routes the back control to the activity's onBackPressed, so it behaves the same as the system
 * back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class IptvBackClickListener implements  View.OnClickListener{
	final IptvModifyActivity activity;
	IptvBackClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.onBackPressed();
	}
}
