/*
 * Forwards a mark click to the handler's showLabel, passing the view id, which the adapter sets to
 * the row position, and that row's check result.
 */
package com.talrivex.res.maintain.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class MarkClickListener implements OnClickListener {
	final OnlineUserAdapter adapter;
	final String checkResult;

	MarkClickListener(OnlineUserAdapter adapter,String checkResult) {
		this.adapter = adapter;
		this.checkResult = checkResult;
		
	}

	@Override
	public void onClick(View view) {
		adapter.actionHandler.showLabel(view.getId(), checkResult);
	}
}
