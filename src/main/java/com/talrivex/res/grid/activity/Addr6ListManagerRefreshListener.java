/*
 * Asks the presenter to load more data when the list requests it; both callback arguments are
 * ignored.
 */
package com.talrivex.res.grid.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class Addr6ListManagerRefreshListener implements OnLoadMoreListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerRefreshListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onLoadMore(int position, Object data) {
		activity.mPresenter.loadData();
	}

}
