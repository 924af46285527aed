/*
 * Click handler that sends TitleActivity back, as if the user pressed the system back key.
 */
package com.talrivex.res.report.report.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener{

	final TitleActivity activity;
	
	TitleBackClickListener(TitleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
