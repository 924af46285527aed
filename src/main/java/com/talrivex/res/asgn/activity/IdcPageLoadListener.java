/*
 * Forwards the list's load-more event to the activity's queryDate; index and item are ignored, so
 * paging state lives in the activity's mPageInfo.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

class IdcPageLoadListener implements OnLoadMoreListener {
	final IDCQueryActivity activity;
	IdcPageLoadListener(IDCQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(final int index, final Object item) {// 分页加载
		activity.queryDate();
	}
}
