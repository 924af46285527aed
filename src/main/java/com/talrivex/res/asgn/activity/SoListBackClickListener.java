/*
 * Hands the list page's back button to onBackPressed, which gives the same result as pressing the
 * device back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 列表->返回按钮
 */
class SoListBackClickListener implements View.OnClickListener {

	final SoListActivity activity;

	SoListBackClickListener(SoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
