/*
 * Main-thread handler for NearbyMapPresenter that redraws the user's own position. It converts
 * presenter.location with convertToLatLng and passes the result to the map view together with the
 * current centerOnMe flag. Because centerOnMe is read at drawing time, NearbyQueryCallback's
 * latest setting decides whether a redraw recenters.
 */
package com.talrivex.res.grid.presenter.impl;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;

class LocationHandler extends Handler {

    final NearbyMapPresenter presenter;

    LocationHandler(NearbyMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message mesg) {
        super.handleMessage(mesg);
        // Only what 200 draws. NearbyLocationReceiver sets presenter.location before sending it, so
        // location is non-null here.
        if (200 == mesg.what) {
            LatLng loc = presenter.convertToLatLng(presenter.location.getLatitude(), presenter.location.getLongitude());
            presenter.mapView.showMyLocation(loc.latitude, loc.longitude, presenter.centerOnMe);
        }
    }
}
