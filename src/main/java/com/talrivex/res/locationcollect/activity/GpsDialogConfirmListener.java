/*
 * Confirm button for the GPS warning dialog: it dismisses the dialog if it is still showing and
 * does nothing else, leaving GPS to the user.
 */
package com.talrivex.res.locationcollect.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class GpsDialogConfirmListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if(dialog.isDialogShowing()){
			dialog.dismissDialog();
		}
	}

	private final MessageDialog dialog;
	private final CurrentPosMapActivity activity;
	GpsDialogConfirmListener(CurrentPosMapActivity activity,
			MessageDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

}
