/*
 * Loads the next page: each load-more request raises mPageNo by one and queries again, so page 3
 * becomes page 4.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class FetchLoadMoreListener implements OnLoadMoreListener {
	final FetchList4NMFragment fragment;

	FetchLoadMoreListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(int i, Object obj) {
		fragment.mPageNo = 1 + fragment.mPageNo;
		fragment.queryFetchData();
	}
}
