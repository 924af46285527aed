/*
 * Later button of the version prompt: with forceUpdate set it keeps the prompt open and shows a
 * toast saying the app must be updated before use; otherwise it dismisses.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class UpdateLaterListener implements android.content.DialogInterface.OnClickListener {
	final UpdateManager manager;

	UpdateLaterListener(UpdateManager instance) {
		this.manager = instance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(this.manager.forceUpdate) {
			Toast.makeText(this.manager.context, "您的应用必须更新后才能使用,谢谢!!", Toast.LENGTH_SHORT).show();
		} else {
			dialog.dismiss();
		}
	}
}
