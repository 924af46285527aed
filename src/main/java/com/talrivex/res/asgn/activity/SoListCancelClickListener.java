/*
 * Cancel button of a list-page MessageDialog. Clicking dismisses the dialog it was built with and
 * starts no request.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 列表->取消按钮
 */
class SoListCancelClickListener implements View.OnClickListener {

	final SoListActivity activity;

	final MessageDialog dialog;

	SoListCancelClickListener(SoListActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
