/*
 * Forwards a click on a row's allocation button to the adapter's allocation listener, passing the
 * row position captured at construction.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class AllocationClickListener implements View.OnClickListener {

	final WoListAdapter adapter;

	final int position;

	AllocationClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {

		adapter.allocationListener.onAllocation(position);

	}

}
