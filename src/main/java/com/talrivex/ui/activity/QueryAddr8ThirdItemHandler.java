/*
 * Receives sub-address clicks from the address adapter and passes the position unchanged to the
 * presenter's selectItem.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.SubAddrCallback;

class QueryAddr8ThirdItemHandler implements SubAddrCallback {

	final QueryAddr8Activity activity;

	QueryAddr8ThirdItemHandler(QueryAddr8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubAddrClick(int position) {
		activity.mQueryAddr8Presenter.selectItem(position);
	}
}
