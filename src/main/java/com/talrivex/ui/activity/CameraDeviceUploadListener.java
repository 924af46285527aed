/*
 * Device upload button handler. It calls the host's uploadDeviceImage only while no upload is in
 * progress. If that call throws, it shows a warning toast and resets uploading so that later
 * clicks are accepted again.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

/**
 * 上传资料监听器
 *
 */
class CameraDeviceUploadListener implements View.OnClickListener {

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
    CameraDeviceUploadListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 没有正在上传时才可以上传资料
        if (!this.activity.uploading) {
            try {
                this.activity.uploadDeviceImage();
            } catch (Exception e) {
                AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！").show();
                this.activity.uploading = false;
            }
        }

    }
}
