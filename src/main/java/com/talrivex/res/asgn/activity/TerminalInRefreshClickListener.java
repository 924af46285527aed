package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 终端入库 -> 刷新列表
 */
class TerminalInRefreshClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	TerminalInRefreshClickListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The presenter opens the resource type picker.
		activity.mPresenter.clearResult();
	}
}
