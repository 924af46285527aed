/*
 * Forwards a click on a step SP0000 row's back-business button to the adapter's back-business
 * listener with that row position.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ConfirmBackBusinessClickListener implements View.OnClickListener {

	final WoListAdapter adapter;

	final int position;

	ConfirmBackBusinessClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {

		adapter.backBusinessListener.onBackBusiness(position);

	}
}
