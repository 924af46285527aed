/*
 * Receives cover clicks from the address adapter and hands the clicked position, unchecked, to the
 * presenter's onIndexChanged.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.AddrCoverListener7;

class QueryAddr7FirstItemHandler implements AddrCoverListener7 {

	final QueryAddr7Activity activity;

	QueryAddr7FirstItemHandler(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCoverClick(int position) {
		activity.mQueryAddr7Presenter.onIndexChanged(position);
	}
}
