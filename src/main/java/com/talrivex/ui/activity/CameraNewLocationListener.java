/*
 * Copies each location update onto the camera screen's location field, overwriting the previous
 * value, including with null if the tracker passes null.
 */
package com.talrivex.ui.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class CameraNewLocationListener implements LocationUpdateCallback {
    final CameraActivityNew activity;

    CameraNewLocationListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    /**
     * Keeps only the newest location. The address is ignored.
     */
    public void onLocationUpdated(Location location, String address) {
        this.activity.location = location;
    }
}
