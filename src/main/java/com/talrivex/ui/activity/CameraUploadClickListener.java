/*
 * Upload button handler. When no upload is running, it asks the host to delete the campaign image
 * first, calling deleteCampaignImage(false).
 */
package com.talrivex.ui.activity;

import android.view.View;

/**
 * 上传资料按钮监听器
 *
 */
class CameraUploadClickListener implements View.OnClickListener {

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
    CameraUploadClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 先删除ImageID，再进行上传
        if (!this.activity.uploading) {
            // There is no try/catch here, so an exception from this call reaches the click
            // dispatcher.
            this.activity.deleteCampaignImage(false);
        }

    }

}
