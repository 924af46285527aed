/*
 * Click listener that sends a tap on its view to the owning AboutUsActivity's onBackPressed, so
 * the tap behaves like the back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
