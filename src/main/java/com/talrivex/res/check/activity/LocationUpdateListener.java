/*
 * Takes a location fix for the device fragment and stores it in mLocation. While locating is still
 * running, it writes latitude to the y-position tags and longitude to the x-position tags. It then
 * stops locating.
 */
package com.talrivex.res.check.activity;

import android.location.Location;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.LocationUpdateCallback;

class LocationUpdateListener implements LocationUpdateCallback {
    LocationUpdateListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onLocationUpdated(Location newLocation, String provider) {
        fragment.mLocation = newLocation;
        double mPosY = fragment.mLocation.getLatitude();
        double mPosX = fragment.mLocation.getLongitude();
        // The fields are written only while the location manager reports it has started. The fix
        // is stored either way. Both mainView and extendView receive the ypostion and xpostion
        // values, and mainView also gets posy and posx.
        if (fragment.mLocationManager.isStarted()) {
            PageBuilder.setValueByTag(fragment.mainView, "posy".toLowerCase(), mPosY);
            PageBuilder.setValueByTag(fragment.mainView, "posx".toLowerCase(), mPosX);
            PageBuilder.setValueByTag(fragment.extendView, "ypostion".toLowerCase(), mPosY);
            PageBuilder.setValueByTag(fragment.extendView, "xpostion".toLowerCase(), mPosX);
            PageBuilder.setValueByTag(fragment.mainView, "ypostion".toLowerCase(), mPosY);
            PageBuilder.setValueByTag(fragment.mainView, "xpostion".toLowerCase(), mPosX);
        }
        // Locating is stopped after every callback, including one that arrives when the manager is
        // not started.
        fragment.mLocationManager.stopLocating();
    }

    final ModifyDeviceFragment fragment;
}
