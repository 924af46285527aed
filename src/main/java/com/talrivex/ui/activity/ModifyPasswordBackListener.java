/*
 * Makes this back view act like the system back key by calling
 * ModifyPasswordActivity.onBackPressed on click.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ModifyPasswordBackListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;

	ModifyPasswordBackListener(ModifyPasswordActivity modifyPasswordActivity) {
		this.activity = modifyPasswordActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
