/*
 * Click listener that starts AddrQueryDBActivity's address-level selection again through
 * startAddrLevelSelect.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DbRefreshListener implements View.OnClickListener {
	final AddrQueryDBActivity activity;

	DbRefreshListener(AddrQueryDBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startAddrLevelSelect();
	}
}
