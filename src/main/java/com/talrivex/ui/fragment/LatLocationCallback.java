/*
 * Callback for a latitude-click location request: a non-null fix is stored on the fragment and
 * written into both the lat and lng widgets.
 */
package com.talrivex.ui.fragment;

import android.location.Location;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.LocationUpdateCallback;

class LatLocationCallback implements LocationUpdateCallback {
	final DeviceLatClickListener clickListener;

	LatLocationCallback(DeviceLatClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onLocationUpdated(Location location, String provider) {
		// A null fix leaves earlier field and widget values as they were.
		if (location != null) {
			clickListener.fragment.latitude = location.getLatitude();
			clickListener.fragment.longitude = location.getLongitude();
			PageBuilder.setValueByTag(clickListener.fragment.lat, "lat", clickListener.fragment.latitude);
			PageBuilder.setValueByTag(clickListener.fragment.lng, "lng", clickListener.fragment.longitude);
		}
	}

}
