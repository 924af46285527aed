/*
 * On click, passes the current range-search text and the last distance picked to the presenter's
 * queryAddr.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr6ArcgisSearchClickListener implements View.OnClickListener {

	final Addr6ArcgisActivity activity;

	Addr6ArcgisSearchClickListener(Addr6ArcgisActivity addr6ArcgisActivity) {
		this.activity = addr6ArcgisActivity;
	}

	@Override
	public void onClick(View v) {
		activity.mAddr6ArcgisPresenter.queryAddr(activity.mRangeSearchView.getValue(), activity.distance);
	}

}
