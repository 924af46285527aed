/*
 * Button handler for a dialog on the device-check screen that only dismisses the dialog whose
 * button was pressed, whichever button that was.
 */
package com.talrivex.res.check.activity;

import android.content.DialogInterface;

/**
 * 弹出框点击关闭按钮监听器
 * 
 */
class DeviceCheckDialogDismissListener implements DialogInterface.OnClickListener
{
	final DeviceCheckActivity activity;
	
	DeviceCheckDialogDismissListener(DeviceCheckActivity deviceCheckActivity)
	{
		this.activity = deviceCheckActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
