/*
 * Stores the broadcast's latitude and longitude on the activity only when errCode is 200; any
 * other code keeps the last stored position. A missing coordinate in a 200 broadcast is stored as
 * 0.0.
 */
package com.talrivex.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class GeneralDeviceLocationReceiver extends BroadcastReceiver {

    final private GeneralDeviceQueryActivity activity;

    public GeneralDeviceLocationReceiver(GeneralDeviceQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int errCode = bundle.getInt("errCode");
        if (200 == errCode) {
            activity.lat = bundle.getDouble("latitude", 0.0);
            activity.lng = bundle.getDouble("longitude", 0.0);
        }
    }
}
