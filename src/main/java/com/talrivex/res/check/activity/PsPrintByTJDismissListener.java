/*
 * Sets DeviceCheckActivity's mPsPrintByTJFlag to true when a dialog is dismissed. PsPrintByTJTask
 * prints only while that flag is true and clears it after one print.
 */
package com.talrivex.res.check.activity;

import android.content.DialogInterface;

/**
 * Re-arms mPsPrintByTJFlag so the next LabelPrintRunnable run prints again.
 */
class PsPrintByTJDismissListener implements DialogInterface.OnDismissListener
{
	final DeviceCheckActivity deviceCheckActivity;

	PsPrintByTJDismissListener(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		deviceCheckActivity.mPsPrintByTJFlag = true;
	}
}
