/*
 * Click listener that asks the host camera screen to show its photo chooser; all the choosing
 * logic is in showPhotoChooser.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 点击营业厅照片按钮监听器
 *
 */
class CameraClickListener implements View.OnClickListener {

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
    CameraClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPhotoChooser();
    }
}
