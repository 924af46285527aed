/*
 * Routes a tap on the location screen's back button to onBackPressed, giving the same result as
 * the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TJShowLocationBackListener implements OnClickListener {

	final TJShowMyLocationActivity activity;

	TJShowLocationBackListener(TJShowMyLocationActivity tJShowMyLocationActivity) {
		this.activity = tJShowMyLocationActivity;
	}
	
	@Override
	public void onClick(View v) {
		// 返回按钮
		this.activity.onBackPressed();
	}
}
