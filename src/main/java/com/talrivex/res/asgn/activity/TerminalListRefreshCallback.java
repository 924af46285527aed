/*
 * Load-more hook for the terminal list. The list id and data are ignored, and the presenter's
 * loadData is called.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * 终端列表 -> 加载更多
 */
class TerminalListRefreshCallback implements OnLoadMoreListener {

	final TerminalListManagerActivity activity;

	TerminalListRefreshCallback(TerminalListManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(int listId, Object data) {
		activity.mPresenter.loadData();
	}
}
