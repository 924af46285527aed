/*
 * Does the same work as LatLocationCallback, reached through the longitude click listener: both
 * coordinates are saved on the fragment, then both widgets are filled.
 */
package com.talrivex.ui.fragment;

import android.location.Location;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.LocationUpdateCallback;

/**
 * 定位回调,将经纬度写入界面
 *
 */
class LngLocationCallback implements LocationUpdateCallback {
	final DeviceLngClickListener clickListener;

	LngLocationCallback(DeviceLngClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onLocationUpdated(Location location, String provider) {
		if (location != null) {
			clickListener.fragment.latitude = location.getLatitude();
			clickListener.fragment.longitude = location.getLongitude();
			// Values are written under the tags "lat" and "lng", so each widget receives its own
			// coordinate whichever one was clicked.
			PageBuilder.setValueByTag(clickListener.fragment.lat, "lat", clickListener.fragment.latitude);
			PageBuilder.setValueByTag(clickListener.fragment.lng, "lng", clickListener.fragment.longitude);
		}
	}
}
