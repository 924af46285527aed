/*
 * Negative button of the coordinate-overwrite dialog built by
 * FacilityNodeFragment.showOverwriteConfirm; it closes the dialog and changes no field.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class CancelListener implements View.OnClickListener
{
	final FacilityNodeFragment owner;
	final MessageDialog dialog;
	
	CancelListener(FacilityNodeFragment fragment, MessageDialog messageDialog) {
		owner=fragment;
		dialog=messageDialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
