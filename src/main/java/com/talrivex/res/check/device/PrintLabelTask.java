/*
 * Prints the built label content through owner.sclPrinter, then shows the dialog for missing QR
 * codes when owner.missingQrCodes is not empty.
 */
package com.talrivex.res.check.device;

import android.app.Dialog;

/**
 * sclPrinter打印任务 线程处理
 * 
 */
class PrintLabelTask implements Runnable {

	final DevicePrintPresenter owner;
	final StringBuilder content;
	
	PrintLabelTask(DevicePrintPresenter owner, StringBuilder content) {
		this.owner = owner;
		this.content = content;
    }

	public void run() {
		try {
			while (owner.printing) {
				owner.sclPrinter.printLable(content.toString(), owner.activity);
				// Clearing printing ends the loop after one pass unless something, such as
				// PrintPopupDismissListener, sets it true again.
				owner.printing = false;
				if (owner.missingQrCodes.size() > 0) {
					Dialog dialog = owner.buildMissingQrDialog();
					dialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
