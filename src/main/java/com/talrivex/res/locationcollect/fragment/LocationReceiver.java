/*
 * Copies each successful location broadcast into the fragment's mLocation, which the locate button
 * reads.
 */
package com.talrivex.res.locationcollect.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 当前位置广播，监听当前位置变化
 */
class LocationReceiver extends BroadcastReceiver {

	final LocationCollectFragment fragment;

    LocationReceiver(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int errCode = bundle.getInt("errCode");
        // Only code 200 updates the location; any other code leaves the last fix in place. Missing
        // extras default to 0, which the locate button treats as no fix yet.
        if (200 == errCode) {
            double latitude = bundle.getDouble("latitude", 0);
            double longitude = bundle.getDouble("longitude", 0);
            fragment.mLocation.setLatitude(latitude);
            fragment.mLocation.setLongitude(longitude);
        }
    }
}
