/*
 * Query button that passes the key tag of spSoNbr, as a string, to showMessage. It works the same
 * way as the spNum query listener.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 终端入库 -> 查询
 */
class TerminalInSearchClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	TerminalInSearchClickListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mPresenter.showMessage(StringUtil.valueOf(activity.spSoNbr.getKeyTag()));
	}
}
