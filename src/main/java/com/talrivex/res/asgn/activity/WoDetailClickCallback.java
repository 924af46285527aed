/*
 * Forwards a detail request for a list row to the fragment's showWoDetail, passing the row index
 * unchanged.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.res.asgn.adapter.OnDetailListener;

class WoDetailClickCallback implements OnDetailListener {
	final FetchList4HBFragment fragment;

	WoDetailClickCallback(FetchList4HBFragment fetchlist4HBFragment) {
		this.fragment = fetchlist4HBFragment;
	}

	/**
	 * 领原子单列表的查看详情事件
	 */
	@Override
	public void onDetail(int index) {
		// 显示工单详情
		fragment.showWoDetail(index);
	}

}
