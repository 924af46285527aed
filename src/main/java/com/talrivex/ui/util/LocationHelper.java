package com.talrivex.ui.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Requests GPS fixes for one screen and hands them to the listener set on it. A fix already known
 * to the system is handed over at once when updates are requested.
 */
public class LocationHelper {
	private final LocationManager locationManager;
	private LocationListener listener;

	public LocationHelper(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationListener(LocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts GPS updates at most every minTime ms and every minDistance m. Without a listener nothing
	 * is requested.
	 */
	public void requestLocationUpdates(long minTime, float minDistance) {
		if (locationManager == null || listener == null) {
			return;
		}
		try {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			listener.onLocationChanged(last);
		}
	}

	public void removeLocationUpdates() {
		if (locationManager != null && listener != null) {
			locationManager.removeUpdates(listener);
		}
	}
}
