/*
 * Opens CaptureActivity from the fragment with isFirstRun false and request code 604. The scan
 * comes back to the fragment's onActivityResult under 604, which keeps it apart from the OBD
 * scan's 603.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 扫描二维码/条码（请求码604）
 */
class FragmentScanConnListener implements View.OnClickListener {

	final ResInfo4HeBeiFragment fragment;

	FragmentScanConnListener(ResInfo4HeBeiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent(fragment.getActivity(), CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		fragment.startActivityForResult(openCameraIntent, 604);
	}

}
