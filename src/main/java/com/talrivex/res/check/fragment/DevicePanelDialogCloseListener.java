/*
 * Closes one MessageDialog when the view carrying this listener is clicked.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

// ----------------------------------------
// Class Declaration
// ----------------------------------------
class DevicePanelDialogCloseListener implements View.OnClickListener {

	// ----------------------------------------
	// Domain Attributes
	// ----------------------------------------
	final DevicePanel4BigResFragment fragment;
	
	/**
	 * The dialog to close is fixed at construction, so each listener instance serves exactly one
	 * dialog.
	 */
	final MessageDialog dialog;
	
	// ----------------------------------------
	// Class Constructors
	// ----------------------------------------
	DevicePanelDialogCloseListener(DevicePanel4BigResFragment fragment, MessageDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	// ----------------------------------------
	// Business Accessors
	// ----------------------------------------
	@Override
	public void onClick(View v) {
		// Only the dialog is dismissed; the fragment reference is not used by onClick.
		dialog.dismiss();

	}

}
