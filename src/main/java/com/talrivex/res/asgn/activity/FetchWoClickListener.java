/*
 * Forwards a click on its view to the owning fragment's fetchWo, keeping that fragment for as long
 * as the listener lives.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class FetchWoClickListener implements android.view.View.OnClickListener {
	final FetchList4NMFragment fragment;

	FetchWoClickListener(FetchList4NMFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.fetchWo();
	}
}
