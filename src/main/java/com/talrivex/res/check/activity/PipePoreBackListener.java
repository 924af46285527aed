/*
 * Click handler that forwards a tap to PipePoreActivity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class PipePoreBackListener implements View.OnClickListener {

	final PipePoreActivity activity;
	PipePoreBackListener(PipePoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
