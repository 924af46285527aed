/*
 * Load-complete callback that ignores its position and data and asks the activity's presenter to
 * run queryAddrList again.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class QueryAddr6DialogCompleteListener implements OnLoadCompleteListener {

	final QueryAddr6Activity activity;

	QueryAddr6DialogCompleteListener(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int position, Object data) {
		activity.mQueryAddr6Presenter.queryAddrList();
	}
}
