/*
 * Starts the business-hall upload when none is running. Otherwise it shows a "photo is uploading"
 * warning instead of starting a second upload.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

/**
 * 上传资料监听器
 *
 */
class CameraUploadWarnListener implements View.OnClickListener {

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
    CameraUploadWarnListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 没有正在上传时才可以上传资料
        if (!this.activity.uploading) {
            this.activity.uploadBusinessHallImage();
        } else {
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "正在上传照片！").show();
        }
    }
}
