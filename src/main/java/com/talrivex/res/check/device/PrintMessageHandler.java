/*
 * A Handler holding the owner whose message handling only passes each message on to Android's
 * default Handler behaviour.
 */
package com.talrivex.res.check.device;

import android.os.Handler;
import android.os.Message;

class PrintMessageHandler extends Handler {

	final DevicePrintPresenter owner;
	
	PrintMessageHandler(DevicePrintPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
}
