/*
 * Receives location broadcasts for the show-my-location map page and, once per calibration, writes
 * the fix into the activity's location and labels, centres the map and drops a marker. It reads
 * and writes the activity's calibrationReady flag, location, labels and mapView, plus the
 * application-wide lastLocation held by MosApp. Only the first errCode-200 broadcast after
 * calibrationReady is set gets processed, and the flag is then cleared. Location updates are
 * stopped on every errCode-200 broadcast, whether or not it was processed.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.StringUtil;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;

/**
 * 定位广播接收器
 */
class CalibrationLocationReceiver extends BroadcastReceiver {

    final TJShowMyLocationActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    CalibrationLocationReceiver(TJShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only errCode 200 is handled. Any other code, or a missing key (Bundle getInt defaults to
        // 0), changes nothing and leaves location updates running.
        int errCode = bundle.getInt("errCode");
        if (200 == errCode) {
            if (activity.calibrationReady) {
                activity.location.setLatitude(bundle.getDouble("latitude", 0));
                activity.location.setLongitude(bundle.getDouble("longitude", 0));
                // The result is used below with index 1 as the map x and index 0 as y, matching
                // the argument order passed in (latitude, then longitude).
                double[] newCoords = CoordTransform.wgs84ToGcj02(activity.location.getLatitude(),
                    activity.location.getLongitude());
                activity.latitudeLabel.setValue(StringUtil.stringValue(activity.location.getLatitude()));
                activity.longitudeLabel.setValue(StringUtil.stringValue(activity.location.getLongitude()));
                // 查询之前是否已经纠偏过，如果纠偏过则使用上次的位置
                Location lastLocation = MosApp.getInstance().lastLocation;
                // A saved position counts only if both coordinates are strictly positive. A
                // Location still at 0,0, or any point with a non-positive coordinate, falls to the
                // else branch and is overwritten by this fix.
                if (0.0 < lastLocation.getLongitude() && 0.0 < lastLocation.getLatitude()) {
                    activity.newLatitudeLabel.setValue(StringUtil.stringValue(lastLocation.getLatitude()));
                    activity.newLongitudeLabel.setValue(StringUtil.stringValue(lastLocation.getLongitude()));
                    double[] lastCoords = CoordTransform.wgs84ToGcj02(lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                    activity.mapView.centerAt(
                        (Point) GeometryEngine.project(new Point(lastCoords[1], lastCoords[0]),
                            SpatialReference.create(4326), activity.mapView.getSpatialReference()), true);
                } else {
                    // 将当前定位位置保存为纠偏位置
                    activity.mapView.centerAt(
                        (Point) GeometryEngine.project(new Point(newCoords[1], newCoords[0]),
                            SpatialReference.create(4326), activity.mapView.getSpatialReference()), true);
                    activity.newLatitudeLabel.setValue(activity.location.getLatitude() + "");
                    activity.newLongitudeLabel.setValue(activity.location.getLongitude() + "");
                    // Saving into the shared lastLocation means later calibrations take the first
                    // branch and recentre on this saved position rather than on their own fix.
                    MosApp.getInstance().lastLocation.setLatitude(activity.location.getLatitude());
                    MosApp.getInstance().lastLocation.setLongitude(activity.location.getLongitude());
                    Toast.makeText(activity, "纠偏位置保存成功", Toast.LENGTH_SHORT).show();
                }
                // The marker is placed at the current converted fix, even when the map was centred
                // on the saved position above.
                Graphic graphic = new Graphic(GeometryEngine.project(newCoords[1], newCoords[0], activity.mapView
                    .getGraphicsLayer().getSpatialReference()), new PictureMarkerSymbol(activity, activity
                    .getResources().getDrawable(R.drawable.map_point)));
                activity.mapView.getGraphicsLayer().addGraphic(graphic);
                // Clearing the flag makes later broadcasts skip this block until calibrationReady
                // is set again elsewhere.
                activity.calibrationReady = false;
            }
            // This runs for every errCode-200 broadcast, including ones that arrive after
            // calibration has finished.
            activity.stopLocationUpdates();
        }
    }

}
