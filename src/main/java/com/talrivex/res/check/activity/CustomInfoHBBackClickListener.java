/*
 * Calls onBackPressed on CustomInfoHBActivity when clicked, so the view acts like the system back
 * key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class CustomInfoHBBackClickListener implements View.OnClickListener {
	final CustomInfoHBActivity activity;

	CustomInfoHBBackClickListener(CustomInfoHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
