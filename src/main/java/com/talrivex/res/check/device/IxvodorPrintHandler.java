/*
 * Message handler tied to a print presenter; every message goes straight to the base Handler's
 * default handling.
 */
package com.talrivex.res.check.device;

import android.os.Handler;
import android.os.Message;

class IxvodorPrintHandler extends Handler {

	final DevicePrintPresenter owner;
	
	IxvodorPrintHandler(DevicePrintPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
