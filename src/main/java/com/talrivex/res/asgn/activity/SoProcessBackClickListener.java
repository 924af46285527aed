/*
 * Back button on the processing page. It calls onBackPressed, so it acts like the device back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 处理事项->返回按钮
 */
class SoProcessBackClickListener implements View.OnClickListener {

	final SoProcessActivity activity;

	SoProcessBackClickListener(SoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
