/*
 * Opens CaptureActivity for the MAC field with isFirstRun false; request code 604 differs from the
 * 606 used for the machine code scan, so the result handler can tell the two apart.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class IptvMacScanClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	IptvMacScanClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity,
				CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		activity.startActivityForResult(intent,
				604);
	}
}
