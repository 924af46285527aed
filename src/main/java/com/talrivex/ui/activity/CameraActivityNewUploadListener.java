/*
 * GPS state callback that copies the enabled flag straight into the host's cancelled field, so
 * cancelled is true while GPS is on.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.util.GpsStateCallback;

/**
 * GPS状态变化监听
 */
class CameraActivityNewUploadListener implements GpsStateCallback {

    /**
     * 宿主Activity
     */
    private final CameraActivityNew activity;


    CameraActivityNewUploadListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStateChanged(boolean enabled) {
        // 当GPS状态发生变化时而变化定位标记
        this.activity.cancelled = enabled;
    }
}
