/*
 * Dismisses the fragment's shared mDialogView when its cancel control is clicked; it keeps no
 * state beyond the fragment reference.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final ResConfirmSXFragment fragment;

	DialogCancelListener(ResConfirmSXFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDialogView.dismiss();
	}
}
