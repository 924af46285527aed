/*
 * Callback registered in the fragment's onCreate: a non-null fix overwrites the fragment's
 * latitude and longitude fields; null is ignored and no widget is updated.
 */
package com.talrivex.ui.fragment;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

//页面创建时记录当前经纬度
class DeviceLocationCallback implements LocationUpdateCallback {

	final DeviceBaseInfoFragment fragment;

 DeviceLocationCallback(DeviceBaseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationUpdated(Location location, String provider) {
		if (location != null) {
			fragment.latitude = location.getLatitude();
			fragment. longitude = location.getLongitude();
		}
	}

}
