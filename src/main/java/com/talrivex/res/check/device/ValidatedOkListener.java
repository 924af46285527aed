/*
 * OK button of the no-location notice from fillCoordinates; it closes the dialog only while it is
 * still showing and changes no field.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ValidatedOkListener implements View.OnClickListener
{
	final FacilityNodeFragment owner;
	final MessageDialog dialog;
	
	ValidatedOkListener(FacilityNodeFragment fragment, MessageDialog messageDialog) {
		owner=fragment;
		dialog=messageDialog;
	}
	
	@Override
	public void onClick(View v) {
		if(dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
