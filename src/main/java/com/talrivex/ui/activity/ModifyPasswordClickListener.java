/*
 * Dialog button handler that opens ModifyPasswordActivity through an implicit intent whose action
 * is that class's full name.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ModifyPasswordClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	ModifyPasswordClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(ModifyPasswordActivity.class.getName());
		// Request code 100 marks this launch in the activity's result callback.
		activity.startActivityForResult(intent, 100);
	}

}
