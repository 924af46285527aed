package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Back button handler; behaves exactly like the system back key.
 */
class BackClickListener5 implements OnClickListener {
	final FactoryQryHBActivity activity;

	BackClickListener5(FactoryQryHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
