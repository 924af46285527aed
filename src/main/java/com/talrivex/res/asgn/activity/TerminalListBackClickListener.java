/*
 * Back button on the terminal list page, which calls onBackPressed so it behaves like the device
 * back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 终端列表 -> 返回
 */
class TerminalListBackClickListener implements View.OnClickListener {

	final TerminalListManagerActivity activity;

	TerminalListBackClickListener(TerminalListManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
