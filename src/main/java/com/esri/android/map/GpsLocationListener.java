package com.esri.android.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

/**
 * Receives fixes from both the GPS and network providers, filters out much less accurate ones, and
 * forwards every callback to the user's listener.
 */
class GpsLocationListener implements LocationListener {

	/**
	 * For example, after a 10 m fix, a 25 m fix is dropped because it exceeds 20 m.
	 */
	private static final double ACCURACY_MULTIPLIER = 2.0;
	
	final LocationDisplayImpl tracker;

	private boolean droppedLastFix;

	GpsLocationListener(LocationDisplayImpl tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {

		try {
            // Throw out a point with an accuracy that is 2x worse than the previous fix, unless the point before it was also thrown out
			if(tracker.lastLocation != null){
				if( tracker.lastLocation.hasAccuracy() && !droppedLastFix && location.getAccuracy() > tracker.lastLocation.getAccuracy()*ACCURACY_MULTIPLIER){
					droppedLastFix = true;
					return;
				}
			}
            // If this was the first fix, push the configured symbols to native
			else {
				try {				
					// Native state was initialized with the acquiring symbol in all three slots.
					// The first fix swaps in the real default, course and heading symbols.
					tracker.owner.nativeSetDefaultSymbol(this.tracker.mapView.surface.mapHandle, tracker.defaultSymbol.toJson());
					tracker.owner.nativeSetCourseSymbol(this.tracker.mapView.surface.mapHandle, tracker.courseSymbol.toJson());
					tracker.owner.nativeSetHeadingSymbol(this.tracker.mapView.surface.mapHandle, tracker.headingSymbol.toJson());
				}
				catch (Exception e) {
					Log.w("ArcGIS", "Could not update the GPS symbols after obtaining a location fix. There was a problem serializing the symbols to JSON");
				}
						
			}
		
			// Save a reference to the last known location
			droppedLastFix = false;
			tracker.lastLocation = location;

			// Notify the native layer we have a new location
			tracker.pushLocationToNative(location);

			// Notify the listener
			if (this.tracker.locationListener != null)
				this.tracker.locationListener.onLocationChanged(location);
		} catch (NullPointerException e) {
			// A null pointer is swallowed only when the map is gone or recycled. Any other cause
			// is rethrown.
			if (tracker.mapView == null || tracker.mapView.isRecycled())
				return;
			else
				throw e;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		if (tracker.locationListener != null)
			tracker.locationListener.onProviderDisabled(provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		// Any provider name other than "gps" is treated as the network provider.
		int providerType = "gps".equalsIgnoreCase(provider)?LocationDisplayImpl.PROVIDER_GPS:LocationDisplayImpl.PROVIDER_NETWORK;
		tracker.startLocationUpdates(providerType);
		if (tracker.locationListener != null)
			tracker.locationListener.onProviderEnabled(provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		// A provider that becomes available again has its updates requested again.
		if(android.location.LocationProvider.AVAILABLE == status){
			
			int providerType = "gps".equalsIgnoreCase(provider)?LocationDisplayImpl.PROVIDER_GPS:LocationDisplayImpl.PROVIDER_NETWORK;
			tracker.startLocationUpdates(providerType);
		}
		
		if (tracker.locationListener != null)
			tracker.locationListener.onStatusChanged(provider, status, extras);
	}
	
}
