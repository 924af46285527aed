/*
 * The title's left button calls onBackPressed, so leaving FactoryQryHBActivity goes through the
 * same path as the system back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TitleLeftClickListener implements OnClickListener {
	final FactoryQryHBActivity activity;

	TitleLeftClickListener(FactoryQryHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
