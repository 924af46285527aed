/*
 * Update button of the version prompt: closes the prompt, then downloadApk shows the progress
 * dialog and starts the download thread.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateConfirmListener(UpdateManager instance) {
		this.manager = instance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.manager.downloadApk();
	}
}
