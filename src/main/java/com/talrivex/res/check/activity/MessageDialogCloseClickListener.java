/*
 * Closes the MessageDialog given at construction when clicked; the stored activity is not used by
 * onClick.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class MessageDialogCloseClickListener implements View.OnClickListener {

	final MessageDialog dialog;
	final AddDeviceActivity activity;

	MessageDialogCloseClickListener(AddDeviceActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.close();
	}

}
