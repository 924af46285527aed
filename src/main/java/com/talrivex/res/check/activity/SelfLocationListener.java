/*
 * Stores each location fix as the fragment's own position in mSelfLocation, replacing the previous
 * fix. It updates no views and does not stop locating.
 */
package com.talrivex.res.check.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class SelfLocationListener implements LocationUpdateCallback {
    SelfLocationListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onLocationUpdated(Location newLocation, String provider) {
        fragment.mSelfLocation = newLocation;
    }

    final ModifyDeviceFragment fragment;
}
