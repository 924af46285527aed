/*
 * Closes the given MessageDialog on click without deleting anything; it is the counterpart of
 * DeviceCheckDeleteClickListener's confirm action.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DeviceCheckCancelClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;
	final MessageDialog dialog;

	DeviceCheckCancelClickListener(DeviceCheckActivity activity,
			MessageDialog messageDialog) {
		this.activity = activity;
		this.dialog = messageDialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
