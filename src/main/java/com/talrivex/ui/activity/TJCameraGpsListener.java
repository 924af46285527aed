/*
 * Copies the GPS on/off state into the camera activity's isGpsOpen flag each time the callback
 * reports a change.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.util.GpsStateCallback;

/**
 * 描述：GPS开关状态监听
 */
class TJCameraGpsListener implements GpsStateCallback {

	final TJCameraMVPActivity activity;

	TJCameraGpsListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onGpsStateChanged(boolean isGpsOpened) {
		this.activity.isGpsOpen = isGpsOpened;
	}
}
