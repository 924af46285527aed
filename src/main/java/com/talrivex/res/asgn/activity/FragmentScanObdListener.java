/*
 * Starts CaptureActivity through the fragment rather than its activity. The result with request
 * code 603 is therefore delivered to the fragment's onActivityResult, while 604 is used for the
 * connector scan.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

/**
 * 扫描二维码/条码（请求码603）
 */
class FragmentScanObdListener implements View.OnClickListener {

	final ResInfo4HeBeiFragment fragment;

	FragmentScanObdListener(ResInfo4HeBeiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent(fragment.getActivity(), CaptureActivity.class);
		openCameraIntent.putExtra("isFirstRun", false);
		fragment.startActivityForResult(openCameraIntent, 603);
	}
}
