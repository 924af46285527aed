/*
 * Runs one label print on the owner's printer and shows the printer's reply as a toast. It then
 * opens a dialog if any entries remain in missingQrCodes.
 */
package com.talrivex.res.check.device;

import android.app.Dialog;

import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * Wewin打印机打印任务 线程处理
 * 
 */
class IxvodorPrintTask implements Runnable {

	final DevicePrintPresenter owner;
	final String printFlag;
	final StringBuilder content;
	final String labelName;
	
	IxvodorPrintTask(DevicePrintPresenter owner,
			String printFlag, StringBuilder content, String labelName) {
		this.owner = owner;
		this.printFlag = printFlag;
		this.content = content;
		this.labelName = labelName;
    }

	public void run() {
		try {
			// The loop body clears printing, so it runs at most once. If printing is already
			// false, nothing is printed.
			while (owner.printing) {
				String info = "";
				// 是否包含标签名称
				if ("1".equalsIgnoreCase(printFlag)) {// 有
					// A flag of "1" means the label name is passed. Without it, xDSL and access
					// service codes use the overload that takes no label name, and every other
					// code still passes it.
					info = owner.printer.LabelPrint(content.toString(), owner.activity, labelName);
				} else {// 没有
					// 宽带和接入类业务调用旧的打印接口，不带上标签名称
					if  (ServiceCodes.isXdslServiceCode(owner.resSpecId)
							|| ServiceCodes.isAccessCode(owner.resSpecId)) {
						info = owner.printer.LabelPrint(content.toString(), owner.activity);
					} else {
						info = owner.printer.LabelPrint(content.toString(), owner.activity, labelName);
					}
				}
				// 显示出打印提示信息
				AlertDialog.makeToast(owner.activity, MsgType.INFO, info).show();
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
