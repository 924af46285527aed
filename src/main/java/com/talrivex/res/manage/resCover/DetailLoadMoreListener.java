/*
 * Load-more callback for the detail list. Each completion event asks the detail screen's presenter
 * for its next page, and this class makes no check of its own on whether more rows exist.
 */
package com.talrivex.res.manage.resCover;

import com.talrivex.res.manage.address.query.ResCoverFragment;
import com.talrivex.ui.view.OnLoadCompleteListener;

/**
 * 加载更多
 */
class DetailLoadMoreListener implements OnLoadCompleteListener {
	final AddrCoverDevDetailListActivity activity;
	
	DetailLoadMoreListener(AddrCoverDevDetailListActivity addrCoverDevDetailListActivity) {
		this.activity = addrCoverDevDetailListActivity;
	}
	
	@Override
	public void complete(int completeItem, Object params) {
		((ResCoverFragment)activity.mPresenter).loadNextPage();
	}
}
