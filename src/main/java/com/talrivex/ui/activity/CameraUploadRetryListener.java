/*
 * Retry handler for the business-hall photo. When no upload is running, it uploads directly if
 * imageId is blank; otherwise it deletes the old image first, and the delete reply handler then
 * starts the upload. Any exception shows a warning toast and clears uploading.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 重新上传资料监听器
 *
 */
class CameraUploadRetryListener implements View.OnClickListener {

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
    CameraUploadRetryListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 重新上传的时候也需要判断是否正在上传
        if (!this.activity.uploading) {
            try {
                // A blank imageId means there is no server copy to remove, so the delete round
                // trip is skipped.
                if (StringUtil.isBlank(this.activity.imageId)) {
                    this.activity.uploadBusinessHallImage();
                } else {
                    // 先删除旧图，再上传
                    this.activity.deleteBusinessHallImage();
                }

            } catch (Exception e) {
                AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！").show();
                // Reset so that the guard above does not block later retries after a failure.
                this.activity.uploading = false;
            }
        }
    }
}
