/*
 * Copies the latitude and longitude of each location update into the activity's showLatitud and
 * showLongitud fields. The detail string is ignored.
 */
package com.talrivex.res.asgn.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class DeviceLocationCallback implements LocationUpdateCallback{
	
	final DeviceSelectedActivity activity;

	DeviceLocationCallback(DeviceSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationUpdated(Location location, String detail) {
		// A null location leaves the previously stored coordinates unchanged.
		if (location != null) {
			activity.showLatitud = location.getLatitude();
			activity.showLongitud = location.getLongitude();
		} 
	}
}
