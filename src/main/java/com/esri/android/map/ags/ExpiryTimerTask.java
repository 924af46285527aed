/*
 * Timer task that logs that features expired and tells the layer, passing along whether it is set
 * to refresh automatically on expiration.
 */
package com.esri.android.map.ags;

import android.util.Log;

import java.util.TimerTask;

class ExpiryTimerTask extends TimerTask {
    final ArcGISFeatureLayer layer;

    ExpiryTimerTask(ArcGISFeatureLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        Log.i("ArcGIS", "Features expired.");
        this.layer.onFeaturesExpired(this.layer.isAutoRefreshOnExpiration());
    }
}
