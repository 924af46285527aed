/*
 * Closes the popup dialog on click. When the listener was built with finish set to true, it then
 * also closes the WoResCalcActivity behind the popup.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class AlertConfirmClickListener implements View.OnClickListener {
	final WoResCalcActivity activity;
	final MessageDialog popup;
	/**
	 * Fixed at construction; false leaves the activity open after the popup closes.
	 */
	final boolean finishOnClick;

	AlertConfirmClickListener(WoResCalcActivity activity,
			MessageDialog popupDialog, boolean finish) {
		this.activity = activity;
		this.popup = popupDialog;
		this.finishOnClick = finish;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (finishOnClick) {
			activity.finish();
		}
	}
}
