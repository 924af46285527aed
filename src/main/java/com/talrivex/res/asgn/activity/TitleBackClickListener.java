/*
 * The title-bar back button calls onBackPressed, so it behaves exactly like the system back key in
 * FetchWoDetail4HeBeiActivity.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener{
	final FetchWoDetail4HeBeiActivity activity;
	TitleBackClickListener(FetchWoDetail4HeBeiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
