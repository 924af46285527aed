package com.talrivex.res.asgn.activity;

import android.view.View;

class CalcResetClickListener implements View.OnClickListener {

	final WoResCalcActivity activity;

	CalcResetClickListener(WoResCalcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new coverage address is picked in the presenter; this only forwards the click.
		activity.mWoResCalcPresenter.openAddrQuery();
	}

}
