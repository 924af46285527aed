/*
 * Dialog button handler that marks HomeActivity as exiting through its static isExit flag before
 * calling the activity's exit method.
 */
package com.talrivex.ui.activity;

import android.content.DialogInterface;

class HomeExitClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HomeActivity.isExit = true;
		// 退出应用
		activity.exit();
	}

	HomeExitClickListener(HomeActivity activity) {
		this.activity = activity;
	}
}
