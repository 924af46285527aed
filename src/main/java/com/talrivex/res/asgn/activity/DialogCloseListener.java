/*
 * Closes the fragment's shared mDialogView on click, the same action as the cancel listener, so
 * either control leaves the dialog hidden.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final ResConfirmSXFragment fragment;

	DialogCloseListener(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDialogView.dismiss();
	}
}
