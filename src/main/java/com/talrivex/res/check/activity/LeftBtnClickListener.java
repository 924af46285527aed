/*
 * Forwards a click to the activity's onBackPressed, so the button behaves like the system back
 * key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 返回
 */
class LeftBtnClickListener implements View.OnClickListener {
	final PathFindingActivity activity;

	LeftBtnClickListener(PathFindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
