/*
 * Makes a tapped view behave like the system back key by calling the address query activity's
 * onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddrQueryBackClickListener implements View.OnClickListener {

	final AddrQueryActivity activity;

	AddrQueryBackClickListener(AddrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
