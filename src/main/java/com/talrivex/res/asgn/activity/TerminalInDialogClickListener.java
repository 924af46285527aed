/*
 * Button handler for a stock-in MessageDialog, with the action code set when the handler is built.
 * A code of 0 finishes the activity, 1 dismisses the dialog, and any other value does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 终端入库 -> 确定/取消按钮单击事件
 */
class TerminalInDialogClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	/**
	 * 弹出框的类型 0:关闭页面 1:关闭对话框
	 */
	final int action;

	/**
	 * 消息对话框控件
	 */
	final MessageDialog dialog;

	TerminalInDialogClickListener(TerminalInActivity activity, int action,
			MessageDialog dialog) {
		this.activity = activity;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (action == 0) {
			activity.finish();
		} else if (action == 1) {
			dialog.dismiss();
		}
	}
}
