/*
 * Receives select clicks from the address adapter and passes the row position unchanged to the
 * presenter's selectRow.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.adapter.AddrSelectListener7;

class QueryAddr7ThirdItemHandler implements AddrSelectListener7 {

	final QueryAddr7Activity activity;

	QueryAddr7ThirdItemHandler(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectClick(int position) {
		activity.mQueryAddr7Presenter.selectRow(position);
	}
}
