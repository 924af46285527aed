/*
 * Title-bar back handler set in initView that makes the details screen act as if back was pressed.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class ResDetailsBackListener implements View.OnClickListener{
	final ResDetailsActivity activity;
	ResDetailsBackListener(ResDetailsActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
