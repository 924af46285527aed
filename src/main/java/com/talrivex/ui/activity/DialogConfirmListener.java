/*
 * Click handler for a MessageDialog button in NMTermUsedQryActivity. It always dismisses the
 * dialog, and it also finishes the activity when finishActivity was true at construction.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 确认对话框点击事件监听器
 *
 */
class DialogConfirmListener implements View.OnClickListener {
	final NMTermUsedQryActivity activity;
	final MessageDialog dialog;
	final boolean finishOnConfirm;

	DialogConfirmListener(NMTermUsedQryActivity activity, MessageDialog dialog, boolean finishActivity) {
		this.activity = activity;
		this.dialog = dialog;
		this.finishOnConfirm = finishActivity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it is closed before the activity finishes.
		dialog.dismiss();
		if(finishOnConfirm) {
			activity.finish();
		}
	}

}
