/*
 * Starts CaptureActivity with request code 584 for one terminal spinner and stores that spinner's
 * tag in fragment.flag, which ReceiveResultCallback reads to find the terminal row it fills.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;
import com.talrivex.ui.view.SpinnerSelectView;

class SpinnerScanClickListener implements View.OnClickListener
{
	final ResConfirm4HBFragment fragment;
	final SpinnerSelectView spinner;

	SpinnerScanClickListener(ResConfirm4HBFragment fragment, SpinnerSelectView spinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		fragment.startActivityForResult(intent, 584);
		fragment.flag = spinner.getTag().toString();
	}
}
