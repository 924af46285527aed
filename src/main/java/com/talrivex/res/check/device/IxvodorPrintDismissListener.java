/*
 * Sets the presenter's printing flag when its dialog is dismissed, which arms the loop in
 * IxvodorPrintTask.
 */
package com.talrivex.res.check.device;

import android.content.DialogInterface;

/**
 * 打印对话框关闭监听器
 * 
 */
class IxvodorPrintDismissListener implements DialogInterface.OnDismissListener {

	final DevicePrintPresenter owner;
	
	IxvodorPrintDismissListener(DevicePrintPresenter owner) {
		this.owner = owner;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.printing = true;
	}

}
