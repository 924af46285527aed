package com.talrivex.res.maintain.fragment;

import android.view.View;

/**
 * Forwards the click to the presenter's showResults (collapse the panels); the clicked view is
 * not passed on.
 */
class CurrentResSubmitListener implements View.OnClickListener {
	final CurrentResFragment fragment;

	CurrentResSubmitListener(CurrentResFragment currentResFragment) {
		fragment = currentResFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPresenter.showResults();
	}
}
