/*
 * Click handler that passes the clicked view straight to the presenter's onViewClicked, keeping
 * click logic out of the activity.
 */
package com.talrivex.ui.activity;

import android.view.View;

class QueryAddr6FirstActionClickListener implements View.OnClickListener {

	final QueryAddr6Activity activity;

	QueryAddr6FirstActionClickListener(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mQueryAddr6Presenter.onViewClicked(view);
	}
}
