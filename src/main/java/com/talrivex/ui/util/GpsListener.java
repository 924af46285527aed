/*
 * Forwards LocationManager GPS events to the LocationTracker that owns it. A new fix is stored in
 * the tracker's lastLocation, currentProvider is set to "gps", and the fix is then dispatched to
 * the tracker's update callback. Provider on and off events go to gpsStateCallback when one is
 * set.
 */
package com.talrivex.ui.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsListener implements LocationListener {
	final   LocationTracker tracker;
	
     

    GpsListener(LocationTracker tracker) {
		super();
		this.tracker = tracker;
	}

    @Override
    public void onLocationChanged(Location location) {
        this.tracker.lastLocation = location;

        // The provider is set before dispatchLocation so the callback receives "gps" along with
        // this fix.
        tracker.currentProvider = "gps";
        // dispatchLocation calls the callback registered by startLocating, so updates must not
        // arrive before that call.
        this.tracker.dispatchLocation(this.tracker.lastLocation );
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (tracker.gpsStateCallback != null)
            tracker.gpsStateCallback.onGpsStateChanged(false);
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (tracker.gpsStateCallback != null)
            tracker.gpsStateCallback.onGpsStateChanged(true);
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
