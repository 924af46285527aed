/*
 * Dismisses the MessageDialog it was built with whenever the attached view is clicked, and does
 * nothing else.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 *对话框关闭按钮的监听器 
 */
class ConfirmDialogCancelListener implements View.OnClickListener {

	final DevicePrintPresenter owner;
	final MessageDialog dialog;
	
	ConfirmDialogCancelListener(DevicePrintPresenter owner, MessageDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
		// Only the dialog closes; the presenter's fields are left unchanged.
		dialog.dismiss();
    }

}
