/*
 * Stores each location update in the activity's mLocation. The address string passed alongside it
 * is ignored, so only the latest Location is kept.
 */
package com.talrivex.ui.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class MapLocationListener implements LocationUpdateCallback {
    final CameraMVPActivity activity;

    MapLocationListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onLocationUpdated(Location location, String address) {
        this.activity.mLocation = location;
    }
}
