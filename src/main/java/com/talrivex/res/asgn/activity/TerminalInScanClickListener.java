/*
 * Opens CaptureActivity from the stock-in page with isFirstRun false. The scan returns to this
 * activity's onActivityResult under request code 584, the same code the terminal list page uses.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 终端入库 -> 扫描二维码
 */
class TerminalInScanClickListener implements View.OnClickListener {

	final TerminalInActivity activity;

	TerminalInScanClickListener(TerminalInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		activity.startActivityForResult(openCameraIntent, 584);
	
	}
}
