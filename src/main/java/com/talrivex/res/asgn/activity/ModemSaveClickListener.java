/*
 * Hands the save control to the activity's saveOrder; nothing is read or checked here.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ModemSaveClickListener implements View.OnClickListener{
	final ModemAddHBActivity activity;
	ModemSaveClickListener(ModemAddHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.saveOrder();
	}
}
