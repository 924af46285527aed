/*
 * Fetches more factory rows, using the current search text as the filter.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class FactoryLoadMoreListener implements OnLoadCompleteListener {
	final FactoryQryHBActivity activity;

	FactoryLoadMoreListener(FactoryQryHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int pageSize, Object param) {
		// Queries only while minSize exceeds pageNo * pageSize. For example, minSize 25, pageNo 2
		// and pageSize 10 give 25 > 20, so one more query runs.
		if (activity.minSize > activity.pageNo * activity.pageSize) {
			activity.queryFactoryList(activity.searchView.getText().toString());
		}
	}
}
