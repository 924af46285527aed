/*
 * Launches CaptureActivity with isFirstRun false; request code 1 lets the activity's result
 * handler tell this scan apart from other results.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class IdcScanClickListener implements View.OnClickListener {
	final IDCQueryActivity activity;
	IdcScanClickListener(IDCQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity,
				CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		activity.startActivityForResult(intent, 1);
	}
}
