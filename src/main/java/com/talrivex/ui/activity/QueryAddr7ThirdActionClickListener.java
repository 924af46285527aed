/*
 * Click handler that forwards the clicked view to the presenter's confirmSelection; the activity
 * itself holds no selection logic.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr7ThirdActionClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7ThirdActionClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mQueryAddr7Presenter.confirmSelection(view);
	}
}
