/*
 * Applies a chosen search range: it stores the value as selectedDistance and adjusts the map zoom.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

import com.talrivex.ui.view.FilterItemSelectCallback;

class ZoomSelectListener implements FilterItemSelectCallback {
    final NearbyMapBaseActivity activity;

    ZoomSelectListener(NearbyMapBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择查询范围.
     */
    @Override
    public void onItemSelected(View v, String label, String value) {
        // A value that is not a number throws NumberFormatException here.
        activity.selectedDistance = Integer.valueOf(value);
        // A value of -1 sets zoom 10. Other ranges zoom by distance only once a latitude above 0
        // is known, so before a fix the map keeps its current zoom.
        if (-1 == activity.selectedDistance) {
            activity.mapView.setMapZoom(10.0F);
        } else if (0.0 < activity.gpsLocation.getLatitude()){
            activity.mapView.setMapZoom(activity.mapView.distanceToZoomLevel(activity.selectedDistance));
        }
    }

}
