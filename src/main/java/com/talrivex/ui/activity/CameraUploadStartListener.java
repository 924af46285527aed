/*
 * Campaign upload start handler. When no upload is running, it either uploads directly or first
 * deletes the existing server image with deleteAfter true, so the delete reply continues with the
 * upload. Exceptions show a warning toast and clear uploading.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 上传图片按钮监听器
 *
 */
class CameraUploadStartListener implements View.OnClickListener {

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
    CameraUploadStartListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 没有正在上传时才可以上传资料
        if (!this.activity.uploading) {
            try {

                // Example: if imageId holds an earlier upload's id, the delete runs first; if it
                // is blank, the upload starts straight away.
                if (!StringUtil.isBlank(this.activity.imageId)) {
                    this.activity.deleteCampaignImage(true);
                } else {
                    this.activity.uploadCampaignImage();
                }

            } catch (Exception e) {
                AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！").show();
                this.activity.uploading = false;
            }
        }

    }
}
