/*
 * Click handler that sends ReportActivity back, as if the user pressed the system back key.
 */
package com.talrivex.res.report.report.activity;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener{

	final ReportActivity activity;
	
	ReportBackClickListener(ReportActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
