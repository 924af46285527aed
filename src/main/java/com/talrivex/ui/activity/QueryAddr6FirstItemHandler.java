/*
 * Receives cover clicks from the address adapter and hands the clicked position, unchecked, to the
 * presenter's onIndexChanged.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.AddrCoverListener6;

class QueryAddr6FirstItemHandler implements AddrCoverListener6 {

	final QueryAddr6Activity activity;

	QueryAddr6FirstItemHandler(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCoverClick(int position) {
		activity.mQueryAddr6Presenter.onIndexChanged(position);
	}
}
