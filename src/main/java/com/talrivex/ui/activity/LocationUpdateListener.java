/*
 * Stores the latitude and longitude of each reported position on the manager activity; the tip
 * text is not used.
 */
package com.talrivex.ui.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class LocationUpdateListener implements LocationUpdateCallback {
    final DeviceListManagerActivity activity;

    LocationUpdateListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location loc, String tip) {
        // A null location keeps the coordinates stored earlier.
        if (loc != null) {
            activity.latitud = loc.getLatitude();
            activity.longitud = loc.getLongitude();
        }
    }
}
