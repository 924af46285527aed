/*
 * Handles a tap by asking the camera activity to open the camera through its openCamera method.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 描述：打开相机
 */
class TJCameraOpenClickListener implements android.view.View.OnClickListener {

	final TJCameraMVPActivity activity;

	TJCameraOpenClickListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openCamera();
	}
}
