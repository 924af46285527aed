/*
 * Back button handler for the coverage detail list screen: a click calls onBackPressed on the
 * activity it was given.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回按钮
 */
class DetailBackClickListener implements OnClickListener {
	final AddrCoverDevDetailListActivity activity;
	
	DetailBackClickListener(AddrCoverDevDetailListActivity addrCoverDevDetailListActivity) {
		this.activity = addrCoverDevDetailListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
