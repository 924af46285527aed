/*
 * Back handler set in setEvents that calls the details screen's onBackPressed.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class ResDetailsBackClickListener implements View.OnClickListener{
	final ResDetailsActivity activity;
	ResDetailsBackClickListener(ResDetailsActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
