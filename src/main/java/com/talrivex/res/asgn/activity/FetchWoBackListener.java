package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * Back button on the detail screen; it acts like the system back key.
 */
class FetchWoBackListener implements View.OnClickListener{
	final FetchWoDetail4HeBeiActivity activity;
	FetchWoBackListener(FetchWoDetail4HeBeiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
