/*
 * Button handler that closes the message popup it was built with and does nothing else.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class PopupCloseClickListener implements View.OnClickListener {
	final HomeActivity activity;

	final MessageDialog popup;

	PopupCloseClickListener(HomeActivity activity, MessageDialog popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.close();
	}
}
