/*
 * Makes this back view act like the system back key by calling
 * NMTermUsedQryActivity.onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class NMTermUsedQryBackListener implements View.OnClickListener {
	final NMTermUsedQryActivity activity;

	NMTermUsedQryBackListener(NMTermUsedQryActivity nMTermUsedQrybdActivity) {
		this.activity = nMTermUsedQrybdActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
