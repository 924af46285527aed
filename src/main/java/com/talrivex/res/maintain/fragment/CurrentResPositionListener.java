/*
 * Holds one position from construction and hands it, with the clicked view, to onTerminalItemClick
 * on the fragment's current presenter.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class CurrentResPositionListener implements View.OnClickListener {
	final CurrentResFragment fragment;
	final int position;

	CurrentResPositionListener(CurrentResFragment currentResFragment, int position) {
		this.fragment = currentResFragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.onTerminalItemClick(v, position);
	}
}
