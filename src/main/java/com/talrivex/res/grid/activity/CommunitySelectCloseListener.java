/*
 * Closes the selection activity on click; no result is set here, so the caller sees only a result
 * set elsewhere.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CommunitySelectCloseListener implements android.view.View.OnClickListener {
	final CommunitySelectActivity activity;

	CommunitySelectCloseListener(CommunitySelectActivity communityselectactivity) {
		activity = communityselectactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
