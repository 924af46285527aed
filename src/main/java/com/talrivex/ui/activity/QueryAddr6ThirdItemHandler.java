/*
 * Receives select clicks from the address adapter and passes the row position unchanged to the
 * presenter's selectRow.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.AddrSelectListener6;

class QueryAddr6ThirdItemHandler implements AddrSelectListener6 {

	final QueryAddr6Activity activity;

	QueryAddr6ThirdItemHandler(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectClick(int position) {
		activity.mQueryAddr6Presenter.selectRow(position);
	}
}
