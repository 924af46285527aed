/*
 * Forwards a click to the fragment's terminalGet; the clicked view itself is not read.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class TerminalGetClickListener implements View.OnClickListener {

	final ResConfirm4HBESSFragment fragment;

	TerminalGetClickListener(ResConfirm4HBESSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 执行终端信息获取
		fragment.terminalGet();

	}
}
