/*
 * Receives cover clicks from the address adapter and hands the clicked position, unchecked, to the
 * presenter's onPageSelected.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.CoverAddrCallback;

class QueryAddr8FirstItemHandler implements CoverAddrCallback {

	final QueryAddr8Activity activity;

	QueryAddr8FirstItemHandler(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCoverClick(int position) {
		activity.mQueryAddr8Presenter.onPageSelected(position);
	}
}
