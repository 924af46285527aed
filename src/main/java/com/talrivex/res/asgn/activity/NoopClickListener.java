/*
 * A click listener whose onClick does nothing; it does not use the fragment it holds.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final FetchList4HBFragment fragment;

	NoopClickListener(FetchList4HBFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}

}
