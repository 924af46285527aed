/*
 * On click, opens the capture screen for a scan with isFirstRun set to false. It asks for a result
 * with request code 584, which the fragment's result handling must match.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class ScanClickListener implements View.OnClickListener {

	final ResConfirm4HBESSFragment fragment;

	ScanClickListener(ResConfirm4HBESSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 启动二维码扫描
		Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
		// 非首次运行
		intent.putExtra("isFirstRun", false);
		fragment.startActivityForResult(intent, 584);

	}
}
