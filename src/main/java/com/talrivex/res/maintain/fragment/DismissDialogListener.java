/*
 * Closes the dialog given at construction on click; OnlineUserFragment uses it as the cancel
 * action of its SX not-ready dialog.
 */
package com.talrivex.res.maintain.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final OnlineUserFragment fragment;
	final Dialog dialog;

	DismissDialogListener(OnlineUserFragment onlineUserFragment, Dialog cancel) {
		fragment = onlineUserFragment;
		dialog = cancel;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
