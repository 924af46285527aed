/*
 * Click handler that forwards the clicked view to the presenter's onConfirmClick; the activity
 * itself holds no confirmation logic.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr8ThirdActionClickListener implements View.OnClickListener {

	final QueryAddr8Activity activity;

	QueryAddr8ThirdActionClickListener(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mQueryAddr8Presenter.onConfirmClick(view);
	}
}
