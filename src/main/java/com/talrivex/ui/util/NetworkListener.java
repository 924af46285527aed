/*
 * Receives location fixes for a LocationTracker and writes its fields directly through package
 * access; the other provider callbacks do nothing.
 */
package com.talrivex.ui.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Network-provider fixes for LocationTracker: each fix becomes the last location and is
 * dispatched with provider "network".
 */
class NetworkListener implements LocationListener {
    final LocationTracker tracker;

    NetworkListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix and provider are stored before dispatching, so code that reads the tracker
        // during dispatch sees this fix, tagged network.
        this.tracker.lastLocation = location;
        tracker.currentProvider = "network";
        this.tracker.dispatchLocation(this.tracker.lastLocation);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
