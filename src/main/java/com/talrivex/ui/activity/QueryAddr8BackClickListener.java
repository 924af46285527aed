/*
 * Makes a tapped view behave like the system back key by calling the activity's onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr8BackClickListener implements View.OnClickListener {

	final QueryAddr8Activity activity;

	QueryAddr8BackClickListener(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
