/*
 * Forwards a click on its view to AddCircuitActivity.saveCircuitInfo; the listener holds no state
 * beyond that activity reference.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class AddCircuitSaveClickListener implements View.OnClickListener {
	final AddCircuitActivity activity;

	AddCircuitSaveClickListener(AddCircuitActivity addCircuitActivity) {
		this.activity = addCircuitActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.saveCircuitInfo();
	}
}
