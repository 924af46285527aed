/*
 * Broadcast receiver that takes a location result for the business activity. When the extras carry
 * errCode 200, it stops GPS positioning and writes the reported latitude and longitude into the
 * activity's two coordinate pickers. Any other code changes nothing and does not stop positioning.
 */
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
        if (200 == extras.getInt("errCode")) {
            this.activity.stopGpsLocation();

            // The location service sends the coordinates as doubles; their text is both key and value.
            String str = String.valueOf(extras.getDouble("latitude"));
            ((WoCBSSBusiActivity) this.activity).mSpvLat.setValue(str, str);

            // The same local is reused for longitude; String.valueOf keeps the full double text,
            // so 116.39 is stored as "116.39".
            str = String.valueOf(extras.getDouble("longitude"));
            ((WoCBSSBusiActivity) this.activity).mSpvLng.setValue(str, str);
        }
    }

    private WoCBSSBusiActivity activity;
}
