/*
 * Dismisses a MessageDialog on click and leaves ModifyPasswordActivity open; unlike
 * DialogConfirmListener, it never finishes the activity.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ModifyPasswordDialogListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;
	final MessageDialog dialog;

	ModifyPasswordDialogListener(ModifyPasswordActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
