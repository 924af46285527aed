/*
 * Load-complete callback that ignores its position and data and asks the activity's presenter to
 * run queryAddrList again.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class QueryAddr7DialogCompleteListener implements OnLoadCompleteListener {

	final QueryAddr7Activity activity;

	QueryAddr7DialogCompleteListener(QueryAddr7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int position, Object data) {
		activity.mQueryAddr7Presenter.queryAddrList();
	}
}
