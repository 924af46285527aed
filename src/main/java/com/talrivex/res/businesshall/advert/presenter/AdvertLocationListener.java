/*
 * Stores each location update on the edit presenter so that fillLocation can later copy the latest
 * coordinates into the form; the second argument is ignored.
 */
package com.talrivex.res.businesshall.advert.presenter;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

class AdvertLocationListener implements LocationUpdateCallback {
    final AdvertEditPresenterImpl owener;

    AdvertLocationListener(AdvertEditPresenterImpl owener) {
        this.owener = owener;
    }

    @Override
    public void onLocationUpdated(Location location, String s) {
        owener.location = location;
    }
}
