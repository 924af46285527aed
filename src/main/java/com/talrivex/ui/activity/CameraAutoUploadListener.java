/*
 * GPS state callback that writes the new enabled flag directly into the camera host's paused
 * field, so paused is true exactly while GPS reports enabled.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.util.GpsStateCallback;

class CameraAutoUploadListener implements GpsStateCallback {

    /**
     * 宿主Activity
     */
    private final CameraActivity activity;

    /**
     * 构造新实例
     *
     * @param activity
     *            照相Activity
     */
    CameraAutoUploadListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStateChanged(boolean enabled) {
        // 当GPS状态发生变化时而变化定位标记
        this.activity.paused = enabled;
    }
}
