/*
 * Passes a resWait button click to WoListAdapter's resWaitListener with the row position captured
 * at bind time.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ResWaitClickListener implements View.OnClickListener {

	final WoListAdapter adapter;

	final int position;

	ResWaitClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {
		adapter.resWaitListener.onResWait(position);
	}
}
