/*
 * Clears the search box and opens the scanner with isFirstRun set to false and request code 1, so
 * the scan result returns through the activity's onActivityResult.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    ScanClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) {
		activity.searchView.setText("");
		Intent intent = new Intent(activity,
				CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		activity.startActivityForResult(intent, 1);
		
	}

}
