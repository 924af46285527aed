/*
 * Receives sub-item clicks from the address adapter and passes the position, without any checks,
 * to the presenter's openSubAddrAt.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.AddrSubListener6;

class QueryAddr6SecondItemHandler implements AddrSubListener6 {

	final QueryAddr6Activity activity;

	QueryAddr6SecondItemHandler(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubClick(int position) {
		activity.mQueryAddr6Presenter.openSubAddrAt(position);
	}
}
