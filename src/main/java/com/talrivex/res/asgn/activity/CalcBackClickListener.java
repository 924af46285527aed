/*
 * Forwards a click to the activity's onBackPressed, so the control acts like the system back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class CalcBackClickListener implements View.OnClickListener {
	final WoResCalcActivity activity;

	CalcBackClickListener(WoResCalcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
