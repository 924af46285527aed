/*
 * Copies the latitude and longitude of each non-null location update into the MarkInfoFragment
 * fields latitud and longitud. A null location keeps the last stored pair, and the provider name
 * is ignored.
 */
package com.talrivex.res.maintain.fragment;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class MarkInfoLocationListener implements LocationUpdateCallback {
	final MarkInfoFragment fragment;

	MarkInfoLocationListener(MarkInfoFragment markInfoFragment) {
		fragment = markInfoFragment;
	}

	@Override
	public void onLocationUpdated(Location location, String provider) {
		if (null != location) {
			fragment.latitud = location.getLatitude();// 纬度
			fragment.longitud = location.getLongitude();// 经度
		}
	}
}
