/*
 * Dismisses the dialog it was built with when clicked, and does nothing else.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class CalcCancelClickListener implements View.OnClickListener {
	final WoResCalcActivity activity;
	final Dialog dialog;

	CalcCancelClickListener(WoResCalcActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The isShowing check turns a repeated click into a no-op.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
