/*
 * Re-arms printing when a dialog closes by setting owner.printing to true, the flag that
 * PrintLabelTask loops on.
 */
package com.talrivex.res.check.device;

import android.content.DialogInterface;

/**
 * 打印对话框关闭监听器
 * 
 */
class PrintPopupDismissListener implements DialogInterface.OnDismissListener {

	final DevicePrintPresenter owner;
	
	PrintPopupDismissListener(DevicePrintPresenter owner) {
		this.owner = owner;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.printing = true;
	}

}
