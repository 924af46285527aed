/*
 * Uploads the campaign image when no upload is in progress and ignores the click otherwise. An
 * exception from uploadCampaignImage() shows an upload-error toast and clears uploading, so the
 * user can try again.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class SubmitUploadClickListener implements View.OnClickListener {
    final CameraActivityNew activity;

    SubmitUploadClickListener(CameraActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!this.activity.uploading) {
            try {
                this.activity.uploadCampaignImage();
            } catch (Exception e) {
                android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.WARN, "上传异常！");
                dialog.show();
                this.activity.uploading = false;
            }
        }
    }
}
