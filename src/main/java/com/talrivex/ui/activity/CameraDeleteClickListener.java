/*
 * Delete button handler. It asks the host to delete the image identified by the host's current
 * imageId, and it ignores clicks while an upload is in progress.
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 删除营业厅照片图片监听器
 *
 */
class CameraDeleteClickListener implements android.view.View.OnClickListener {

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
    CameraDeleteClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 没有正在上传时才进行删除
        if (!this.activity.uploading) {
            // 删除图像ID
            this.activity.deleteImageQuery(this.activity.imageId);

        }
    }
}
