/*
 * Handler for the footer's middle action that calls the presenter's filterReady on the details
 * screen.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class ReturnOrderClickListener implements View.OnClickListener{
	final ResDetailsActivity activity;
	ReturnOrderClickListener(ResDetailsActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		activity.mPresenter.filterReady();
	}
	
}
