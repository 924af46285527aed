package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener5 implements View.OnClickListener {
	final WoResCalcActivity activity;
	final Dialog dialog;

	DialogDismissClickListener5(WoResCalcActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissing only while shown makes a repeated click do nothing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
