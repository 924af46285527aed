/*
 * When a row's delete control fires, removes that address entry from the presenter's addrList,
 * resizes the list view to the remaining rows, then refreshes the adapter.
 */
package com.talrivex.res.grid.presenter.impl;

import com.talrivex.res.grid.adapter.OnDeleteListener;

class AddrRemoveCallback implements OnDeleteListener {
	final ResCoverBatchPresenter presenter;

	@Override
	public void onDelete(int index) {
		presenter.addrList.remove(index);
		presenter.fixListViewHeight(presenter.addrListView);
		presenter.addrAdapter.notifyDataSetChanged();
	}

	AddrRemoveCallback(ResCoverBatchPresenter presenter) {
		this.presenter = presenter;
	}
}
