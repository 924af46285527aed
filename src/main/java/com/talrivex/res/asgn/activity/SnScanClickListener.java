/*
 * On click, starts the capture screen from the fragment, reached through the old-device listener
 * and its load callback. It passes isFirstRun as false and request code 603, which differs from
 * ScanClickListener's 584.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class SnScanClickListener implements View.OnClickListener {

	final OldDeviceCheckListener parent;

	SnScanClickListener(OldDeviceCheckListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// 启动二维码扫描
		Intent intent = new Intent(parent.parent.fragment.mActivity,
				CaptureActivity.class);
		// 非首次运行
		intent.putExtra("isFirstRun", false);
		parent.parent.fragment.startActivityForResult(intent, 603);
	}
}
