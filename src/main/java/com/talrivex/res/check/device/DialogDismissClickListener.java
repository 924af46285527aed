/*
 * Closes the dialog that fired the click, whatever button was pressed, without changing any of the
 * owner's state.
 */
package com.talrivex.res.check.device;

import android.content.DialogInterface;

/**
 * 对话框按钮点击监听器。
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener {

	final DevicePrintPresenter owner;
	
	DialogDismissClickListener(DevicePrintPresenter owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
    }

}
