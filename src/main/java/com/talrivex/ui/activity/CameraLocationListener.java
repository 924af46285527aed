/*
 * Location callback that stores each newly reported Location on the camera host, replacing the
 * previous one; the provider argument is ignored.
 */
package com.talrivex.ui.activity;

import android.location.Location;

import com.talrivex.ui.util.LocationUpdateCallback;

/**
 * 定位监听器
 *
 */
class CameraLocationListener implements LocationUpdateCallback {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;

    /**
     * 构造新实例。
     *
     * @param activity
     *            照相Activity
     */
    CameraLocationListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location location, String provider) {
        // 地址更新了以后就修改位置信息
        this.activity.location = location;
    }
}
