/*
 * When the spNum selection text changes, sends the field's key tag and the new value to
 * showDialog. The old value is ignored.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

/**
 * 终端入库 -> 选择结果回调
 */
class TerminalInNumResultListener implements TextChangeListener {

	final TerminalInActivity activity;

	TerminalInNumResultListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String oldValue, String newValue) {
		activity.mPresenter.showDialog(StringUtil.valueOf(activity.spNum.getKeyTag()), newValue);
	}
}
