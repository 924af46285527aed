/*
 * Clears the name search field and opens the camera capture screen with isFirstRun set to false;
 * per Android, its result returns to the activity's onActivityResult under request code 1.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class QueryAddr6ScanClickListener implements View.OnClickListener {

	final QueryAddr6Activity activity;

	QueryAddr6ScanClickListener(QueryAddr6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mQrSearch.setText("");
		Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(openCameraIntent, 1);
	}
}
