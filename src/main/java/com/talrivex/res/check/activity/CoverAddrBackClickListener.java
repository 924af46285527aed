/*
 * Routes a click to CoverAddrDialogActivity.onBackPressed, so the view acts like the system back
 * key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class CoverAddrBackClickListener implements View.OnClickListener {
	final CoverAddrDialogActivity activity;

	CoverAddrBackClickListener(CoverAddrDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
