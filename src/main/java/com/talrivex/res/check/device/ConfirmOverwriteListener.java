/*
 * Confirm button of the overwrite dialog from showOverwriteConfirm: it writes the current location
 * into the coordinate fields, then closes the dialog.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmOverwriteListener implements View.OnClickListener
{
	final FacilityNodeFragment owner;
	final MessageDialog dialog;
	
	ConfirmOverwriteListener(FacilityNodeFragment fragment, MessageDialog messageDialog) {
		owner=fragment;
		dialog=messageDialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.fillCoordinates();
		dialog.dismiss();
	}
}
