/*
 * Retries the device image upload. If uploadDeviceImage() throws, an upload-error toast appears
 * and uploading is cleared, so the flag does not block the next attempt.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class RetryUploadClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    RetryUploadClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.uploadDeviceImage();
        } catch (Exception e) {
            android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！");
            dialog.show();
            this.activity.uploading = false;
        }
    }
}
