/*
 * Passes a release-button click to WoListAdapter's release listener with the row position captured
 * at bind time.
 */
package com.talrivex.res.asgn.adapter;

import android.view.View;

class ReleaseClickListener implements View.OnClickListener {
	final WoListAdapter adapter;

	final int position;

	ReleaseClickListener(WoListAdapter adapter, int i) {

		this.adapter = adapter;

		this.position = i;

	}

	@Override
	public void onClick(View v) {
		adapter.releaseListener.onRelease(position);

	}
}
