/*
 * Copies each location update's latitude and longitude as decimal strings into the location
 * screen's two text fields; the provider name is ignored.
 */
package com.talrivex.ui.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class ShowMyLocationLocationListener implements LocationUpdateCallback {
    final ShowMyLocationActivity activity;

    ShowMyLocationLocationListener(ShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location location, String provider) {
        // A null location leaves the last shown coordinates in place rather than clearing them.
        if (location != null) {
            activity.latitudeText.setValue(String.valueOf(location.getLatitude()));
            activity.longitudeText.setValue(String.valueOf(location.getLongitude()));
        }
    }
}
