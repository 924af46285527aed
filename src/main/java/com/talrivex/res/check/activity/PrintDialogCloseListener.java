/*
 * Close-button handler for a MessageDialog on the device-check screen that dismisses the dialog
 * given at construction, whichever view was clicked.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 * 提示框点击关闭按钮监听器
 * 
 */
class PrintDialogCloseListener implements View.OnClickListener
{
	final DeviceCheckActivity activity;
	
	final MessageDialog dialog;
	
	PrintDialogCloseListener(DeviceCheckActivity deviceCheckActivity, MessageDialog dialog)
	{
		this.activity = deviceCheckActivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
