/*
 * Click handler that forwards the clicked view to the presenter's onNextLevelClick, so the
 * presenter decides what the next level is.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr8SecondActionClickListener implements View.OnClickListener {

	final QueryAddr8Activity activity;

	QueryAddr8SecondActionClickListener(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mQueryAddr8Presenter.onNextLevelClick(view);
	}
}
