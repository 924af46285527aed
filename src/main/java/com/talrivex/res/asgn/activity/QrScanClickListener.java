/*
 * Starts the QR scan. The earlier scan text is cleared first, then CaptureActivity is opened with
 * request code 1. Its result comes back through the activity's onActivityResult under that code.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class QrScanClickListener implements View.OnClickListener {
	
	final DeviceSelectedActivity activity ;

	QrScanClickListener(DeviceSelectedActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		activity.qrScanView.setText("") ;
		
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		activity.startActivityForResult(intent, 1);
	}

}
