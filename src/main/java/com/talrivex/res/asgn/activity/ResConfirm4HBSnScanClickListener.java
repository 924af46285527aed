/*
 * On click, opens CaptureActivity with isFirstRun false and request code 603, so the SN scan
 * result returns through the fragment's onActivityResult.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ResConfirm4HBSnScanClickListener implements View.OnClickListener
{
	final ResConfirm4HBFragment fragment;

	ResConfirm4HBSnScanClickListener(ResConfirm4HBFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		fragment.startActivityForResult(intent, 603);
	}

}
