/*
 * Opens CaptureActivity for a scan with isFirstRun set to false. The result returns to
 * MarkActivity's onActivityResult under request code 591.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class MarkScanClickListener implements View.OnClickListener {
	final MarkActivity activity;

	MarkScanClickListener(MarkActivity mark) {
		this.activity = mark;
	}

	@Override
	public void onClick(View view) {
		// 打开扫描界面
		Intent openCameraIntent = new Intent(activity,
				CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(openCameraIntent,
				591);
	}
}
