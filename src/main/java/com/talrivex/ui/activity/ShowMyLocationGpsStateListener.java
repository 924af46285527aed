/*
 * Mirrors each GPS on or off report in the location screen's status text.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;

import com.talrivex.ui.util.GpsStateCallback;

class ShowMyLocationGpsStateListener implements GpsStateCallback {
    final ShowMyLocationActivity activity;

    ShowMyLocationGpsStateListener(ShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStateChanged(boolean gpsStatus) {
        // On shows a black enabled label, and off shows a red label asking to turn GPS on; both
        // set text and colour, so each state fully replaces the other.
        if (gpsStatus) {
            activity.gpsStatusText.setValue("GPS已开启");
            activity.gpsStatusText.setValueTextColor(Color.BLACK);
        } else {
            activity.gpsStatusText.setValue("GPS未开启   请开启GPS定位功能");
            activity.gpsStatusText.setValueTextColor(Color.RED);
        }
    }
}
