/*
 * Closes the dialog that owns the clicked button. The button index and the activity reference are
 * not used.
 */
package com.talrivex.res.check.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeviceQueryActivity activity;

    DismissDialogListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}

}
