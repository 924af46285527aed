/*
 * Fetches another page into nodeList when the list reports a finished load, as long as rows
 * remain.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class AddrQueryLocalLoadMoreListener implements OnLoadCompleteListener {
	final AddrQueryActivity activity;
	
	AddrQueryLocalLoadMoreListener(AddrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int what, Object obj) {
		// Example: levelCount 45, pageNum 2 and pageSize 20 give 45 > 40, so it fetches again; at
		// 40 it stops.
		if (activity.levelCount > activity.pageNum * activity.pageSize) {
			activity.queryAddrs(activity.nodeList, true);
		} 
	}
}
