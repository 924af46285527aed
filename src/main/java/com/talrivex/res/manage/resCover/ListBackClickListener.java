/*
 * Back button handler for the address list screen: a click calls onBackPressed on the activity it
 * was given.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回按钮
 */
class ListBackClickListener implements OnClickListener {
	final AddrCoverDevListActivity activity;
	
	ListBackClickListener(AddrCoverDevListActivity addrCoverDevListActivity) {
		this.activity = addrCoverDevListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
