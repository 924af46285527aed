/*
 * Forwards a click to the adapter's back-business listener with the row position fixed when
 * WoListAdapter binds it to a step SP0001 row.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class BackBusinessSecondClickListener implements View.OnClickListener {

	final WoListAdapter adapter;

	final int position;

	BackBusinessSecondClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {

		adapter.backBusinessListener.onBackBusiness(position);

	}
}
