package com.talrivex.res.asgn.view;

/**
 * 刷新listener
 */
public interface OnRefreshListener {
	/**
	 * 当下拉刷新被触发的时候回调。
	 */
	public void onRefresh();
}
