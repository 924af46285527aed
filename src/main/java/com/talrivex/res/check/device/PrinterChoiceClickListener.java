/*
 * Selects print mode 3 from a popup menu. After dismissing the popup, it creates the printer that
 * matches the user's province code only if none exists yet: sclPrinter for "SC" and owner.printer
 * for any other code.
 */
package com.talrivex.res.check.device;

import android.view.View;
import android.widget.PopupWindow;

import com.talrivex.ui.models.SysUser;
import com.example.printerhelper.sclt.Print;

/**
 *下拉菜单点击监听器 
 */
class PrinterChoiceClickListener implements View.OnClickListener {

	final DevicePrintPresenter owner;
	final PopupWindow popup;
	
	PrinterChoiceClickListener(DevicePrintPresenter owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
    public void onClick(View v) {
		popup.dismiss();
	    // 创建对象
	    if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {// 四川
	    	if (owner.sclPrinter == null) {
	    		owner.sclPrinter = new Print();
	    	}
	    }
	    else {
	    	if (owner.printer == null) {
	    		owner.printer = new Jack.IxvodorPrinterHelper.Print(owner.activity);
	    	}
	    }
	    // Mode 3 is set whichever printer branch ran.
	    owner.printType = 3;
	}

}
