/*
 * Passes a click straight to ModifyPasswordActivity.modifyPwd; this listener adds no checks of its
 * own.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ModifyPasswordSubmitListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;

	ModifyPasswordSubmitListener(ModifyPasswordActivity modifyPasswordActivity) {
		this.activity = modifyPasswordActivity;
	}

	@Override
	public void onClick(View v) {
		activity.modifyPwd();
	}

}
