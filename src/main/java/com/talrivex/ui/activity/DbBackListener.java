/*
 * Click listener that forwards a tap to AddrQueryDBActivity's onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DbBackListener implements View.OnClickListener {
	final AddrQueryDBActivity activity;

	DbBackListener(AddrQueryDBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
