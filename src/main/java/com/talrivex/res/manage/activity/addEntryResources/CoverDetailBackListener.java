/*
 * Title-bar click handler set in initView that calls the cover detail screen's onBackPressed.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;

class CoverDetailBackListener implements View.OnClickListener{
	final CoverDetailActivity activity;
	CoverDetailBackListener(CoverDetailActivity act){
		activity=act;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
