package com.talrivex.res.maintain.fragment;

import android.view.View;

/**
 * Forwards the click to the presenter's refreshInfoPanels (show all panels); the clicked view is
 * not passed on.
 */
class CurrentResRefreshListener implements View.OnClickListener {
	final CurrentResFragment fragment;

	CurrentResRefreshListener(CurrentResFragment currentResFragment) {
		fragment = currentResFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.refreshInfoPanels();
	}
}
