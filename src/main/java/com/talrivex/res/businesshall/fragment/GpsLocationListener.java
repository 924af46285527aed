/*
 * Each fix's longitude and latitude are turned into decimal strings with Java's default double
 * formatting, so 116.4 becomes "116.4", and written into BaseInfoFragment's two value views; the
 * status and provider callbacks do nothing.
 */
package com.talrivex.res.businesshall.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Writes each GPS fix into the longitude and latitude fields of the base info page.
 */
class GpsLocationListener implements LocationListener {
	final BaseInfoFragment baseInfoFragment;

	GpsLocationListener(BaseInfoFragment baseInfoFragment) {
		this.baseInfoFragment = baseInfoFragment;
	}

	@Override
	public void onLocationChanged(Location location) {
		// A null fix, or either view not yet created, drops the whole update, so the two fields
		// are never left holding halves of different fixes.
		if (location == null || baseInfoFragment.mLongitudeView == null || baseInfoFragment.mLatitudeView == null) {
			return;
		}
		String lng = location.getLongitude() + "";
		String lat = location.getLatitude() + "";
		// The same string is passed as both arguments of setValue.
		baseInfoFragment.mLongitudeView.setValue(lng, lng);
		baseInfoFragment.mLatitudeView.setValue(lat, lat);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
