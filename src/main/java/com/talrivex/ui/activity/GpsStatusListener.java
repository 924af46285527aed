/*
 * Keeps the activity's isGpsOpen flag in step with the GPS on/off changes reported through the
 * GpsStateCallback interface.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.util.GpsStateCallback;

class GpsStatusListener implements GpsStateCallback {
    final CameraMVPActivity activity;

    GpsStatusListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onGpsStateChanged(boolean flag) {
        this.activity.isGpsOpen = flag;
    }
}
