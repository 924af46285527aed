/*
 * On click, opens CaptureActivity with isFirstRun false and request code 604, the same code the
 * MAC scanners use, reaching the fragment through OldDeviceCheckListener's parent.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class OnuSnScanClickListener implements View.OnClickListener
{
	final OldDeviceCheckListener parent;

	OnuSnScanClickListener(OldDeviceCheckListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(parent.parent.fragment.mActivity, CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		parent.parent.fragment.startActivityForResult(intent, 604);
	}

}
