/*
 * Requests the next page for addrList after a load completes, while more rows remain on the
 * server.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class AddrQueryRemoteLoadMoreListener implements OnLoadCompleteListener {
	final AddrQueryActivity activity;
	
	AddrQueryRemoteLoadMoreListener(AddrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(int what, Object obj) {
		// Example: totalCount 55, pageNo 3 and pageSize 20 give 55 > 60 as false, so nothing is
		// fetched.
		if (activity.totalCount > activity.pageNo * activity.pageSize) {
			activity.queryNextPage();
		}	
	}
}
