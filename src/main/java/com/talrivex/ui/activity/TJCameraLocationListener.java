/*
 * Stores each reported Location in the camera activity's mLocation, replacing the previous one.
 * The oldStrategy argument is not used.
 */
package com.talrivex.ui.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class TJCameraLocationListener implements LocationUpdateCallback {
	final TJCameraMVPActivity activity;
	
	TJCameraLocationListener(TJCameraMVPActivity tJCameraMVPActivity) {
		this.activity = tJCameraMVPActivity;
	}

	@Override
	public void onLocationUpdated(Location location, String oldStrategy) {
		this.activity.mLocation = location;
		
	}
}
