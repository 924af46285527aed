/*
 * Forwards a click to mCompetitorPresenter.submit(); what gets submitted and checked is decided
 * there.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CompetitorPresenterClickListener implements android.view.View.OnClickListener {
	final CompetitorActivity activity;

	CompetitorPresenterClickListener(CompetitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mCompetitorPresenter.submit();
	}
}
