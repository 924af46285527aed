/*
 * Starts a business-hall image upload unless one is already running. If one is running, a warning
 * toast says a photo is being uploaded.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class SubmitClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    SubmitClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!this.activity.uploading) {
            this.activity.uploadBusinessHallImage();
        } else {
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "正在上传照片！").show();
        }
    }
}
