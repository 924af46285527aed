/*
 * Closes the list page's dialog on click. The null and isShowing checks mean a repeat click or a
 * missing dialog does nothing.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 列表->关闭按钮
 */
class SoListDialogDismissListener implements View.OnClickListener {

	final SoListActivity activity;

	final Dialog dialog;

	SoListDialogDismissListener(SoListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
