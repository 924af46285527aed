package com.talrivex.res.asgn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class GpsLocationReceiver extends BroadcastReceiver {

    GpsLocationReceiver(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;
    }

    public void onReceive(Context context,
            Intent intent) {
        Bundle extras = intent.getExtras();
        // Only errCode 200 counts as a fix. GPS is stopped before the fields are filled, and any
        // other code leaves both fields as they were.
        if (200 == extras.getInt("errCode")) {
            this.activity.stopGpsLocation();

            // A missing coordinate becomes an empty string, used as both key and value.
            String str = extras.getString("latitude", "");
            ((WoCBSSBusiActivity) this.activity).mSpvLat.setValue(str, str);

            str = extras.getString("longitude", "");
            ((WoCBSSBusiActivity) this.activity).mSpvLng.setValue(str, str);
        }
    }

    private WoCBSSBusiActivity activity;
}
