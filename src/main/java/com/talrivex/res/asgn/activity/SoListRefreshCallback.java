/*
 * On a load-complete event from the list, ignores the list id and data and asks the presenter to
 * query the order list again.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

/**
 * 列表->加载更多
 */
class SoListRefreshCallback implements OnLoadCompleteListener {

	final SoListActivity activity;

	SoListRefreshCallback(SoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int listId, Object data) {
		activity.mPresenter.queryOrderList();
	}
}
