/*
 * Click listener that sends any click on its view to the camera screen's back-press handling, so
 * the button behaves like back.
 */
package com.talrivex.ui.activity;

import android.view.View;

class CameraBackListener implements View.OnClickListener {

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
    CameraBackListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
