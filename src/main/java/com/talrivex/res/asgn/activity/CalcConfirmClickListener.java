/*
 * On confirm, passes the map captured at construction to the presenter's calcReceipt, then closes
 * the dialog.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

import java.util.HashMap;

class CalcConfirmClickListener implements View.OnClickListener {
	final WoResCalcActivity activity;
	final HashMap map;
	final Dialog dialog;

	CalcConfirmClickListener(WoResCalcActivity activity, HashMap map,
			Dialog dialog) {
		this.activity = activity;
		this.map = map;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// calcReceipt is called before the dismiss. The dialog closes only after that call
		// returns, and it stays open if the call throws.
		activity.mWoResCalcPresenter.calcReceipt(map);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
