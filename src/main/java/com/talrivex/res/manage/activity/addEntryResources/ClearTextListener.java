/*
 * Clears the search screen's text field on click, and does nothing while that field has not been
 * looked up yet.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class ClearTextListener implements View.OnClickListener{
	final AddEntryResourceActivity activity;
	ClearTextListener(AddEntryResourceActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		if(activity.mEt!=null){
			activity.mEt.setText("");
		}		
	}

}
