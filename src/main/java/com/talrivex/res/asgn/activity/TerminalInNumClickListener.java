/*
 * Reads the key tag of the spNum field, turns it into a string with StringUtil.valueOf, and passes
 * it to the presenter's showMessage.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 终端入库 -> 查询
 */
class TerminalInNumClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	TerminalInNumClickListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.mPresenter.showMessage(StringUtil.valueOf(activity.spNum.getKeyTag()));
	}
}
