/*
 * Title-bar back handler that makes the search screen act as if the system back key was pressed.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final AddEntryResourceActivity activity;
	BackClickListener(AddEntryResourceActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
