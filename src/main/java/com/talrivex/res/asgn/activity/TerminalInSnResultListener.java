/*
 * When spSoNbr gets a new value, calls showDialog with that field's key tag and the new text, in
 * the same way as the spNum listener.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

/**
 * 终端入库 -> 选择结果回调
 */
class TerminalInSnResultListener implements TextChangeListener {

	final TerminalInActivity activity;

	TerminalInSnResultListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String oldValue, String newValue) {
		
		activity.mPresenter.showDialog(StringUtil.valueOf(activity.spSoNbr.getKeyTag()), newValue);
	}
}
