package com.talrivex.res.asgn.activity;

import android.view.View;

class CalcSubmitClickListener implements View.OnClickListener {
	final WoResCalcActivity activity;
	CalcSubmitClickListener( WoResCalcActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Adding coverage starts with the device pick in the presenter; this only forwards the click.
		activity.mWoResCalcPresenter.selectDevice();
	}
	
}
