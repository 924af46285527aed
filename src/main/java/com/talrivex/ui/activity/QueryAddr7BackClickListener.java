/*
 * Makes a tapped view behave like the system back key by calling the activity's onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr7BackClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7BackClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
