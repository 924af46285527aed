/*
 * Receives location broadcasts for DeviceListCommonActivity. When errCode is 200, the latitude and
 * longitude extras are stored in mLocation, and in location mode they are also shown in
 * tv_location.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class LocationReceiver extends BroadcastReceiver {
    final DeviceListCommonActivity activity;

    LocationReceiver(final DeviceListCommonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Bundle bundle = intent.getExtras();

        final int errorCode = bundle.getInt("errCode");

        // Any other code leaves mLocation unchanged, including 0, which getInt returns when
        // errCode is absent.
        if (200 == errorCode) {
            // A missing coordinate extra falls back to 0.
            final double latitude = bundle.getDouble("latitude", 0);
            final double longitude = bundle.getDouble("longitude", 0);
            this.activity.mLocation.setLatitude(latitude);
            this.activity.mLocation.setLongitude(longitude);

            if ("location".equalsIgnoreCase(this.activity.mType)) {
                // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
                this.activity.tv_location.setText(longitude + "," + latitude);
            }
        }
    }
}
