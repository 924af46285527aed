/*
 * Makes a click act like the back key by calling DeviceResInfoActivity.onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DeviceResInfoBackListener implements View.OnClickListener {
    final DeviceResInfoActivity activity;

    DeviceResInfoBackListener(DeviceResInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		
	}

}
