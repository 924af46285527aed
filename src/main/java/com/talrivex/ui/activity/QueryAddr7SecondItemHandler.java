/*
 * Receives sub-item clicks from the address adapter and passes the position, without any checks,
 * to the presenter's openSubAddrAt.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.AddrSubListener7;

class QueryAddr7SecondItemHandler implements AddrSubListener7 {

	final QueryAddr7Activity activity;

	QueryAddr7SecondItemHandler(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubClick(int position) {
		activity.mQueryAddr7Presenter.openSubAddrAt(position);
	}
}
