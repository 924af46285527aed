/*
 * Forwards a refuse click on a step SP0000 row to the adapter's refuse listener, passing the row
 * position.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ConfirmRefuseClickListener implements View.OnClickListener {
	final WoListAdapter adapter;

	final int position;

	ConfirmRefuseClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {
		adapter.refuseListener.onRefuse(position);
	}

}
