/*
 * Handles a click on a dialog's cancel button. It clears the activity's isWaitInstalledLock flag
 * and then dismisses that dialog.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮监听器
 */
class CancelWaitClickListener implements View.OnClickListener {
	final ResAsgn4NMActivity activity;
	final Dialog dialog;

	CancelWaitClickListener(ResAsgn4NMActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.isWaitInstalledLock = false;
		dialog.dismiss();
	}
}
