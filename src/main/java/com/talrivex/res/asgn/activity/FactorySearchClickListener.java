/*
 * Starts a fresh factory search. It resets pageNo and maxSize to 0 and empties the list before
 * querying with the search box text.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FactorySearchClickListener implements OnClickListener {
	final FactoryQryHBActivity activity;

	FactorySearchClickListener(FactoryQryHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNo = 0;
		activity.maxSize = 0;
		activity.dataList.clear();
		activity.queryFactoryList(activity.searchView.getText().toString());
	}
}
