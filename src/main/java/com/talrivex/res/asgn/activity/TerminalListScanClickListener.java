/*
 * Starts CaptureActivity for a scan from the terminal list with isFirstRun false and request code
 * 584. The activity's onActivityResult must match that code to pick up the scanned value.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 终端列表 -> 扫码
 */
class TerminalListScanClickListener implements View.OnClickListener {

	final TerminalListManagerActivity activity;

	TerminalListScanClickListener(TerminalListManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(openCameraIntent, 584);
	}
}
