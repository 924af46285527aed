/*
 * Asks the presenter to refresh the page on this callback; the position and data arguments are
 * ignored.
 */
package com.talrivex.res.grid.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class Addr6ListManagerReloadListener implements OnLoadMoreListener {

	final Addr6ListManagerActivity activity;

	Addr6ListManagerReloadListener(Addr6ListManagerActivity addr6ListManagerActivity) {
		this.activity = addr6ListManagerActivity;
	}

	@Override
	public void onLoadMore(int position, Object data) {
		activity.mPresenter.refreshPage();
	}

}
