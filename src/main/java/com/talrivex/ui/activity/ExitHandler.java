/*
 * Clears HomeActivity's static isExit flag whenever any message reaches this handler, whatever its
 * contents.
 */
package com.talrivex.ui.activity;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
	final HomeActivity activity;

	ExitHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HomeActivity.isExit = false;
	}
}
