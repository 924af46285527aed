/*
 * Opens CaptureActivity for the machine code with isFirstRun false; request code 606 keeps its
 * result separate from the MAC scan's 604.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class IptvMachineScanClickListener implements View.OnClickListener{
	final IptvModifyActivity activity;
	IptvMachineScanClickListener(IptvModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity,
				CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		activity.startActivityForResult(intent,
				606);
	}
}
