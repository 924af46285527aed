/*
 * Routes a tap on the camera screen's back button to onBackPressed, so it acts the same as the
 * system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TJCameraBackClickListener implements OnClickListener {
	final TJCameraMVPActivity activity;
	
	TJCameraBackClickListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onClick(View v) {
		// 返回
		this.activity.onBackPressed();
	}
}
