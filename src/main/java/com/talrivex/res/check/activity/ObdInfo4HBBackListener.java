/*
 * Click handler that forwards a tap to the activity's onBackPressed, acting like the back key.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ObdInfo4HBBackListener implements View.OnClickListener {

	final ObdInfo4HBActivity activity;

	ObdInfo4HBBackListener(ObdInfo4HBActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
