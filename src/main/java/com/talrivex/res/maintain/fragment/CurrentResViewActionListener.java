package com.talrivex.res.maintain.fragment;

import android.view.View;

/**
 * Passes the clicked view itself to the presenter's onReplaceTerminalClick.
 */
class CurrentResViewActionListener implements View.OnClickListener {
	final CurrentResFragment fragment;

	CurrentResViewActionListener(CurrentResFragment currentResFragment) {
		fragment = currentResFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.onReplaceTerminalClick(v);
	}
}
