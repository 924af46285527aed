/*
 * Back button on the terminal stock-in page, which calls onBackPressed so it matches the device
 * back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 终端入库 -> 返回按钮
 */
class TerminalInBackClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	TerminalInBackClickListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
