/*
 * On each load-complete event, calls requestNodes again and leaves the current nodes, pageNo and
 * name unchanged.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class DnNodeQueryRefreshListener implements OnLoadCompleteListener {
	
	final DnNodeQueryActivity activity;

	DnNodeQueryRefreshListener(DnNodeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int index, Object params) {
		activity.requestNodes();
	}

}
