/*
 * Sends a click on the back control to the activity's normal back handling through onBackPressed.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CompetitorBackListener implements android.view.View.OnClickListener {
	final CompetitorActivity activity;

	CompetitorBackListener(CompetitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
