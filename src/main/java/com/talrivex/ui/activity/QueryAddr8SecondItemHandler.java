/*
 * Receives select clicks from the address adapter and, unlike its name suggests, passes the
 * position to the presenter's openNextLevel.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.SelectCallback;

class QueryAddr8SecondItemHandler implements SelectCallback {

	final QueryAddr8Activity activity;

	QueryAddr8SecondItemHandler(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectClick(int position) {
		activity.mQueryAddr8Presenter.openNextLevel(position);
	}
}
