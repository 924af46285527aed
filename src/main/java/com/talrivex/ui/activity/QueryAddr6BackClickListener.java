/*
 * Makes a tapped view behave like the system back key by calling the activity's onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr6BackClickListener implements View.OnClickListener {

	final QueryAddr6Activity activity;

	QueryAddr6BackClickListener(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
