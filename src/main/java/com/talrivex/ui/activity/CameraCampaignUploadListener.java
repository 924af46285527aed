/*
 * Campaign upload button handler. It starts the upload only while the host's uploading flag is
 * clear. If the upload call throws, it shows a warning toast and clears the flag so the user can
 * try again.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

/**
 * 上传照片监听器
 *
 */
class CameraCampaignUploadListener implements View.OnClickListener {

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
    CameraCampaignUploadListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 没有正在上传时才可以上传资料
        if (!this.activity.uploading) {
            try {
                this.activity.uploadCampaignImage();
            } catch (Exception e) {
                AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！").show();
                // Clearing the flag here matters: if it stayed set, the guard above would block
                // every later click.
                this.activity.uploading = false;
            }
        }

    }
}
