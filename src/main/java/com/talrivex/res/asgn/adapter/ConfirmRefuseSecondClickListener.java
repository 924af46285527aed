/*
 * Forwards a refuse click on a step SP0001 row to the adapter's refuse listener with the captured
 * row position.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ConfirmRefuseSecondClickListener implements View.OnClickListener {
	final WoListAdapter adapter;

	final int position;

	ConfirmRefuseSecondClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {
		adapter.refuseListener.onRefuse(position);
	}

}
