/*
 * Click handler that forwards the clicked view to the presenter's openNextLevel, so the presenter
 * decides what the next level is.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr7SecondActionClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7SecondActionClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mQueryAddr7Presenter.openNextLevel(view);
	}
}
