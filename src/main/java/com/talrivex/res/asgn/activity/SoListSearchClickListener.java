/*
 * Runs a fuzzy search. On click, the search view's current text is passed as-is to the presenter's
 * searchOrders, with no trimming or empty check here.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.EditSearchView;

/**
 * 列表->模糊搜索
 */
class SoListSearchClickListener implements View.OnClickListener {

	final SoListActivity activity;

	final EditSearchView searchView;

	SoListSearchClickListener(SoListActivity activity, EditSearchView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}

	@Override
	public void onClick(View v) {
		String keys = searchView.getText();
		activity.mPresenter.searchOrders(keys);
	}
}
