/*
 * Routes a click to the activity's onBackPressed, so the button acts like the system back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class ResCoverBatchBackClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchBackClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
