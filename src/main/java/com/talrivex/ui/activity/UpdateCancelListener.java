/*
 * Cancel button of the download dialog: dismisses it and sets cancelled, which DownloadThread
 * checks after writing each chunk, so no install message follows.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;

class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateCancelListener(UpdateManager instance) {
		this.manager = instance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// stops the download loop
		this.manager.cancelled = true;
	}
}
