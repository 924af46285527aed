/*
 * Forwards each new scanned value to showDialog under the fixed key "snOrMac" instead of a field's
 * key tag. The old value is ignored.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;

/**
 * 终端入库 -> 扫码结果回调
 */
class TerminalInScanResultListener implements TextChangeListener {

	final TerminalInActivity activity;

	TerminalInScanResultListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String oldValue, String newValue) {
		
		activity.mPresenter.showDialog("snOrMac", newValue);
	}
}
