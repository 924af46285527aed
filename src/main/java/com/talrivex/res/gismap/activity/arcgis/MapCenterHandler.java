/*
 * Recenters the map on currentLocation whenever LocationReceiver posts a message after a fix.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.os.Handler;
import android.os.Message;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

class MapCenterHandler extends Handler {

  MapCenterHandler(NearbyMapArcgisBaseActivity activity) {
    this.activity = activity;
  }

  final NearbyMapArcgisBaseActivity activity;

  @Override
  public void handleMessage(final Message msg) {
    super.handleMessage(msg);
    // The fix is WGS84 (spatial reference 4326) given as longitude, latitude, so it is projected
    // into the map's own spatial reference first; animateCenter chooses whether the move is
    // animated.
    activity.mapView.centerAt(
        (Point) GeometryEngine.project(
            new Point(activity.currentLocation.getLongitude(), activity.currentLocation.getLatitude()),
            SpatialReference.create(4326), activity.mapView.getSpatialReference()),
        activity.animateCenter);
  }
}
