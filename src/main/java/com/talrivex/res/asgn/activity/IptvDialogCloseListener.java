/*
 * Dismisses the particular MessageDialog passed in at construction, not the activity's
 * confirmDialog, so each dialog needs its own instance of this listener.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class IptvDialogCloseListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	final MessageDialog dialog;
	IptvDialogCloseListener(IptvModifyActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
