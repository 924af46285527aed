/*
 * Alternates the camera torch on each click using the activity's count: even turns it on, odd
 * turns it off, then count grows, so clicks go on, off, on.
 */
package com.talrivex.framework.activity;

import android.view.View;

import com.talrivex.ui.barcode.camera.CameraManager;

/**
 * 闪光灯的监听器
 * 
 */
class FlashToggleListener implements View.OnClickListener {
	final CaptureActivity activity;

	FlashToggleListener(CaptureActivity captureActivity) {
		activity = captureActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.count % 2 == 0) {
			CameraManager.get().setTorchOn();
		} else {
			CameraManager.get().setTorchOff();
		}
		activity.count++;
	}
}
