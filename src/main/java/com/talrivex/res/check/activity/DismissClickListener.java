/*
 * Click handler that closes the MessageDialog it was given at construction each time the attached
 * view is tapped.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DismissClickListener implements View.OnClickListener{

	final ModifyDeviceFragment fragment;
	/**
	 * The one dialog this listener closes; it is fixed when the listener is built.
	 */
	final MessageDialog dialog;
	
	DismissClickListener(ModifyDeviceFragment fragment, MessageDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
