/*
 * Broadcast receiver for location results. The first broadcast with errCode 200 that arrives while
 * isStartLocation is set is copied into the fragment's mLocation, and location updates are then
 * stopped.
 */
package com.talrivex.res.asgn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class LocationReceiver extends BroadcastReceiver {
    final ResConfirmSXFragment fragment;

    LocationReceiver(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int errCode = bundle.getInt("errCode");
        // Clearing isStartLocation before calling stopLocation makes any later broadcast, even a
        // successful one, be ignored until the flag is set again. Missing coordinates fall back to
        // 0.0.
        if (200 == errCode && fragment.isStartLocation) {
            fragment.isStartLocation = false;
            fragment.stopLocation();
            fragment.mLocation.setLatitude(bundle.getDouble("latitude", 0.0D));
            fragment.mLocation.setLongitude(bundle.getDouble("longitude", 0.0D));
        }

    }
}
