/*
 * On each global layout pass where the activity's lastPanAction is 1, resets it to -1 and
 * schedules checkCalibration 700 ms later through DelayedRefreshRunnable. Because of the reset,
 * one such layout produces one delayed check.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.os.Handler;
import android.view.ViewTreeObserver;

/**
 * 布局准备监听器
 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TJShowMyLocationActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    LayoutReadyListener(TJShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (1 == activity.lastPanAction) {
            activity.lastPanAction = -1;
            Handler handler = new Handler();
            handler.postDelayed(new  DelayedRefreshRunnable(this), 700);
        }
    }

}
