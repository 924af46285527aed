/*
 * Back button on the OBD screen. A click calls the activity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class OBDBackClickListener implements View.OnClickListener {
	OBDBackClickListener(final OBDDilatationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

	final OBDDilatationActivity activity;
}
