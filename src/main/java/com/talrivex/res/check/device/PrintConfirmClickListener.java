/*
 * Confirms a reprint: it prints the parent callback's list with its print type, then closes the
 * confirmation dialog if it is still open.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

/**
 *打印确认对话框按钮的监听器
 */
class PrintConfirmClickListener implements View.OnClickListener {

	final PrintConfirmCallback parent;
	final MessageDialog dialog;
	
	PrintConfirmClickListener(PrintConfirmCallback parent, MessageDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
		parent.owner.printByIxvodorPrinter(parent.list, parent.printType);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
    }

}
