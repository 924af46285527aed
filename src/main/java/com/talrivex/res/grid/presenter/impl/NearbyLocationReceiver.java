/*
 * Receives the "LocationResponse" broadcasts that NearbyMapPresenter.onResume registers for. On
 * errCode 200 it replaces presenter.location with the broadcast coordinates and posts message 200,
 * so LocationHandler draws them on the main thread.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

class NearbyLocationReceiver extends BroadcastReceiver {

    final NearbyMapPresenter presenter;

    NearbyLocationReceiver(NearbyMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when errCode is absent, so such broadcasts are ignored and the previous
        // location stays.
        int errCode = bundle.getInt("errCode");
        if(200 == errCode) {
            // Missing coordinates default to 0.0, which search treats as no fix.
            double lat = bundle.getDouble("latitude", 0.0d);
            double lng = bundle.getDouble("longitude", 0.0d);

            // A new Location object replaces the old one on every fix. It is labelled with the GPS
            // provider whatever the broadcast's source.
            presenter.location = new Location(LocationManager.GPS_PROVIDER);
            presenter.location.setLatitude(lat);
            presenter.location.setLongitude(lng);
            presenter.locationHandler.sendEmptyMessage(200);
        }
    }
}
