/*
 * Makes a click act like the back key by calling DevicePanelInfoActivity.onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DevicePanelBackListener implements View.OnClickListener {
    final DevicePanelInfoActivity activity;

    DevicePanelBackListener(DevicePanelInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		
	}

}
