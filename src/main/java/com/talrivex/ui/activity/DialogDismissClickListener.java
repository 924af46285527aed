/*
 * Click handler that closes the MessageDialog it was built with.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	final MessageDialog dialog;
	
	DialogDismissClickListener(GeneralDeviceQueryActivity activity,
		MessageDialog dialog)
	{
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
