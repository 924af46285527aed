/*
 * Starts CaptureActivity from the MarkInfoFragment with isFirstRun set to false. Because
 * startActivityForResult is called on the fragment, the result returns to its onActivityResult
 * under request code 572.
 */
package com.talrivex.res.maintain.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 点击后打开扫一扫.
 */
class ScanLaunchListener implements View.OnClickListener {
	final MarkInfoFragment fragment;

	ScanLaunchListener(MarkInfoFragment markInfoFragment) {
		fragment = markInfoFragment;
	}

	@Override
	public void onClick(View view) {
		Intent mIntent = new Intent(fragment.getActivity(),
				CaptureActivity.class);
		mIntent.putExtra("isFirstRun", false);
		fragment.startActivityForResult(mIntent, 572);
	}
}
