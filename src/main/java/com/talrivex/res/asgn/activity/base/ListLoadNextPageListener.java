/*
 * Next-page callback for BaseListActivity that increments mPageNo and re-runs queryData.
 */
package com.talrivex.res.asgn.activity.base;

import com.talrivex.ui.view.OnLoadCompleteListener;

class ListLoadNextPageListener implements OnLoadCompleteListener {
	final BaseListActivity activity;

	ListLoadNextPageListener(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int pageSize, Object param) {

		// pageSize and param are ignored; the page number comes only from the activity's counter.
		activity.mPageNo++;
		activity.queryData();
	}
}
