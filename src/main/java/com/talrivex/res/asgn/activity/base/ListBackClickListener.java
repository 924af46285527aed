/*
 * Title bar back button handler that triggers the activity's normal back navigation.
 */
package com.talrivex.res.asgn.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class ListBackClickListener implements OnClickListener {
	final BaseListActivity activity;

	ListBackClickListener(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
