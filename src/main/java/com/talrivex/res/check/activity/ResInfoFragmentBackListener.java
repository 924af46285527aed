/*
 * Makes a click act like the back key by calling DeviceResInfoFragmentActivity.onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ResInfoFragmentBackListener implements View.OnClickListener {
    final DeviceResInfoFragmentActivity activity;

    ResInfoFragmentBackListener(DeviceResInfoFragmentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		
	}
}
