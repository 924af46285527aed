package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 列表->确定按钮
 */
class SoListConfirmClickListener implements View.OnClickListener {

	final SoListActivity activity;

	final int action;

	final MessageDialog dialog;

	SoListConfirmClickListener(SoListActivity activity, int action, MessageDialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// action goes to requestReturnSale, which elsewhere takes the list position; the dialog closes after
		// the call.
		activity.mPresenter.requestReturnSale(action);
		dialog.dismiss();
	}
}
