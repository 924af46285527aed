package com.talrivex.res.check.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives "LocationResponse" broadcasts. A fix (errCode 200) is copied into the fragment's
 * shared location, which the presenters read for navigation and coordinate filling.
 */
class DeviceLocationReceiver extends BroadcastReceiver {
    final DeviceDetailFragment fragment;

    DeviceLocationReceiver(DeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && 200 == extras.getInt("errCode")) {
            fragment.mLocation.setLatitude(extras.getDouble("latitude", 0));
            fragment.mLocation.setLongitude(extras.getDouble("longitude", 0));
        }
    }
}
