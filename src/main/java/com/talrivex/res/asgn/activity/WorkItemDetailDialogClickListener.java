/*
 * Handles a detail-page MessageDialog button using the action code fixed at construction. A code
 * of 0 finishes the detail activity, 1 dismisses the dialog, and any other code does nothing. This
 * is the same scheme the stock-in dialog listener uses.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 详情页->确定/取消按钮单击事件
 */
class WorkItemDetailDialogClickListener implements View.OnClickListener {

	final ResWorkItemDetailActivity activity;

	/**
	 * 弹出框的类型
	 * 0:关闭页面
	 * 1:关闭对话框
	 */
	final int action;

	/**
	 * 消息对话框控件
	 */
	final MessageDialog dialog;

	WorkItemDetailDialogClickListener(ResWorkItemDetailActivity activity, int action, MessageDialog dialog) {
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
