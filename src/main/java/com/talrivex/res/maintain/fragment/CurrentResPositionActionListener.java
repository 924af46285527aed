/*
 * Forwards a click, with the row position fixed at construction, to the presenter's
 * onTerminalItemClick, so each row needs its own instance.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class CurrentResPositionActionListener implements View.OnClickListener {
	final CurrentResFragment fragment;
	final int position;

	CurrentResPositionActionListener(CurrentResFragment currentResFragment, int position) {
		this.fragment = currentResFragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.onTerminalItemClick(v, position);
	}
}
