/*
 * On click, hands the range-search text and the current distance to the presenter's search.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr6BDSearchClickListener implements View.OnClickListener {

	final Addr6BDActivity activity;

	Addr6BDSearchClickListener(Addr6BDActivity addr6BDActivity) {
		this.activity = addr6BDActivity;
	}

	@Override
	public void onClick(View v) {
		activity.mAddr6BDPresenter.search(activity.mRangeSearchView.getValue(), activity.distance);
	}

}
