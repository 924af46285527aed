/*
 * Runs on every message the handler receives, whatever its what value. It redraws the my-location
 * marker. If bdMapQuery and woLocationQuery are both set it recentres on the location; otherwise,
 * with autoRefresh set, it reloads nearby data. Each time, it resets the zoom from
 * selectedDistance.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.os.Handler;
import android.os.Message;

class NearbyMapHandler extends Handler {
    final NearbyMapBaseActivity activity;

    NearbyMapHandler(NearbyMapBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.mapView.showMyLocationMarker(activity.getGpsLatLng(), activity.autoRefresh);
        if (activity.bdMapQuery && activity.woLocationQuery) {
            activity.centerOnLocation();
        } else if (activity.autoRefresh) {
            activity.requestNearbyData();
        }
        activity.mapView.setMapZoom(activity.mapView.distanceToZoomLevel(activity.selectedDistance));
    }
}
