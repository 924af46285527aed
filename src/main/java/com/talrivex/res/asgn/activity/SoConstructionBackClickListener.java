/*
 * Sends the back button on the construction detail page to the activity's onBackPressed, so it
 * behaves like the device back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 施工详情页->返回按钮
 */
class SoConstructionBackClickListener implements View.OnClickListener {

	final SoConstructionDetailActivity activity;

	SoConstructionBackClickListener(SoConstructionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
