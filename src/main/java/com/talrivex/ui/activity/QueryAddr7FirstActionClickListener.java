/*
 * Click handler that passes the clicked view straight to the presenter's onViewClicked, keeping
 * click logic out of the activity.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr7FirstActionClickListener implements View.OnClickListener {

	final QueryAddr7Activity activity;

	QueryAddr7FirstActionClickListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mQueryAddr7Presenter.onViewClicked(view);
	}
}
