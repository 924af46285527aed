/*
 * Shows GPS on/off changes in the activity's status label: black text when on, red text with a
 * prompt when off. Turning GPS on restarts location updates only while a calibration is still
 * pending and the latitude label exists. Turning it off does not stop updates.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.graphics.Color;

import com.talrivex.ui.util.GpsStateCallback;

/**
 * GPS监听器
 */
class GpsStatusListener implements GpsStateCallback {

    final TJShowMyLocationActivity activity;

    /**
     * 构造方法 GPS 监听器
     * 
     * @param activity 地图页面对象
     */
    GpsStatusListener(TJShowMyLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * GPS 开关状态变化
     * 
     * @param gpsEnabled GPS开关状态
     */
    @Override
    public void onGpsStateChanged(boolean gpsEnabled) {
        if (gpsEnabled) {
            activity.gpsStatusLabel.setValue("GPS已开启");
            activity.gpsStatusLabel.setValueTextColor(Color.BLACK);
            if (activity.calibrationReady && activity.latitudeLabel != null) {
                activity.startLocationUpdates();
            }
        } else {
            activity.gpsStatusLabel.setValue("GPS未开启" + "   请开启GPS定位功能");
            activity.gpsStatusLabel.setValueTextColor(Color.RED);
        }
    }

}
