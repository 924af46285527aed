/*
 * Stock-in button. The click is handed straight to the presenter's onFinish, with no checks made
 * here.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 终端入库 -> 入库
 */
class TerminalInSubmitClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	TerminalInSubmitClickListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.onFinish();
	}
}
